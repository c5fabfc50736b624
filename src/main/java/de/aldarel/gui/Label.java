/*
 * Shows text that a font renders into a texture, and can size itself to that texture. setText and
 * setWrappedText only replace the texture, pack resizes the label, and render places the text
 * inside the bounds according to textAlignment, in the text color, or grey when disabled.
 */
package de.aldarel.gui;

import com.google.common.base.Preconditions;

import de.aldarel.API;
import de.aldarel.font.Font;
import de.aldarel.opengl.Draw;

import org.lwjgl.util.ReadableColor;

import unnamed.GuiAssets;
import unnamed.TextTexture;

public class Label extends Element
{

	private Font font = GuiAssets.sansFont;
	public TextTexture image;
	private int textOffset;
	protected Alignment textAlignment = Alignment.CENTER;
	protected ReadableColor textColor = ReadableColor.WHITE;

	public Label()
	{
	}

	public Label(final String text)
	{
		setText(text);
		pack();
	}

	public Label(final String text, final Font font)
	{
		// The font is set before the text because the text texture is built from the current font;
		// changing the font later does not rebuild it.
		setFont(font);
		setText(text);
		pack();
	}

	public Label(final String text, final Font font, final int wrapWidth)
	{
		setFont(font);
		setWrappedText(text, wrapWidth);
		pack();
	}

	public Label(final String text, final int wrapWidth)
	{
		setWrappedText(text, wrapWidth);
		pack();
	}

	public String getText()
	{
		return image != null ? image.getText() : null;
	}

	@API
	public Label pack()
	{
		// A label with a background sprite gets a margin of 10 on each side, otherwise none.
		return pack(hasSprite() ? 10 : 0);
	}

	/**
	 * Resizes this label to the size of its current text and adds the given {@code offset}.
	 */
	@API
	public Label pack(final int offset)
	{
		setDimension((image != null ? image.getImageWidth() : 0) + offset * 2, (image != null ? image.getImageHeight() : 0) + offset * 2);
		return this;
	}

	@Override
	public void render()
	{
		if (visible)
		{
			super.render();
			if (image != null)
			{
				Draw.setColor(enabled ? textColor : ReadableColor.GREY);
				Draw.setAlphaBlend();
				// For a label 100 wide with text 60 wide and LEFT alignment (modX -1) the text
				// moves by -20, so its left edge meets the label's left edge; textOffset is then
				// subtracted from y.
				Draw.drawSprite(image, getAbsoluteX() + (getWidth() - image.getImageWidth()) / 2f * textAlignment.getModX(), getAbsoluteY() + (getHeight() - image.getImageHeight()) / 2f * textAlignment.getModY() - textOffset);
			}
		}
	}

	/**
	 * Sets the font this label uses.
	 */
	public Label setFont(final Font font)
	{
		this.font = Preconditions.checkNotNull(font, "Font can't be null");
		return this;
	}

	/**
	 * Sets the text of this label.
	 * The label instance doesn't change its size.
	 */
	public Label setText(final String text)
	{
		setImage(text != null ? font.getText(text) : null);
		return this;
	}

	public Label setWrappedText(final String text, final int wrapWidth)
	{
		setImage(font.getWrappedText(Preconditions.checkNotNull(text, "Text can't be null"), wrapWidth));
		return this;
	}

	public Label setTextAlignment(final Alignment alignment)
	{
		textAlignment = Preconditions.checkNotNull(alignment, "Alignment can't be null");
		return this;
	}

	/**
	 * Sets the color the text of this label will have
	 */
	public Label setTextColor(final ReadableColor color)
	{
		textColor = Preconditions.checkNotNull(color, "Text color can't be null");
		return this;
	}

	@Override
	public String toString()
	{
		return new StringBuilder(getClass().getName()).append(" [\"").append(getText()).append("\"]").toString();
	}

	private void setImage(final TextTexture image)
	{
		this.image = image;
		if (image != null)
		{
			// Text lower than one line is centered in the line height: a line height of 20 and an
			// image height of 14 give an offset of 3, while a null image keeps the previous
			// offset.
			textOffset = font.getLineHeight() > image.getImageHeight() ? (font.getLineHeight() - image.getImageHeight()) / 2 : 0;
		}
	}
}
