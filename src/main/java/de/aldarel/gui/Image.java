/*
 * Draws a texture stretched to the element's size on top of the element's own sprite; a set flip
 * flag passes a negative width or height to mirror it, and a disabled image is drawn through a
 * grey shader.
 */
package de.aldarel.gui;

import de.aldarel.API;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;

import unnamed.GuiAssets;

public class Image extends Element
{

	protected Texture texture;
	protected boolean flipVertical, flipHorizontal;

	public Image(final Texture texture)
	{
		// The texture must not be null here, since its larger image side becomes the size passed
		// to fitToSize.
		setTexture(texture, Math.max(texture.getImageWidth(), texture.getImageHeight()));
	}

	public Image(final Texture texture, final int size)
	{
		setTexture(texture, size);
	}

	public Image(final Texture texture, final int width, final int height)
	{
		// This setTexture keeps the current size, so the explicit dimension below decides it.
		setTexture(texture);
		setDimension(width, height);
	}

	/**
	 * Returns this image's texture
	 */
	@API
	public Texture getTexture()
	{
		return texture;
	}

	@Override
	public void render()
	{
		if (visible)
		{
			super.render();
			if (texture != null)
			{
				if (enabled)
				{
					Draw.drawSprite(texture, getAbsoluteX(), getAbsoluteY(), flipHorizontal ? -getWidth() : getWidth(), flipVertical ? -getHeight() : getHeight());
				}
				else
				{
					GuiAssets.greyShader.bind();
					Draw.drawSprite(texture, getAbsoluteX(), getAbsoluteY(), flipHorizontal ? -getWidth() : getWidth(), flipVertical ? -getHeight() : getHeight());
					GuiAssets.greyShader.unbind();
				}
			}
		}
	}

	public void fitToSize(final int maxSize)
	{
		if (texture != null)
		{
			setDimension((int) texture.getWidthForSize(maxSize), (int) texture.getHeightForSize(maxSize));
		}
		else
		{
			// Without a texture the image becomes a square of maxSize.
			setDimension(maxSize, maxSize);
		}
	}

	public void setTexture(final Texture texture)
	{
		this.texture = texture;
	}

	public void setTexture(final Texture texture, final int size)
	{
		this.texture = texture;
		fitToSize(size);
	}

	public Image setFlipVertical(final boolean flipVertical)
	{
		this.flipVertical = flipVertical;
		return this;
	}
}
