package de.aldarel.gui;

import de.aldarel.API;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;

import unnamed.GuiAssets;

public class Image extends Element
{

	protected Texture texture2;
	protected boolean flipVertical, flipHorizontal;

	public Image(final Texture texture)
	{
		setTexture(texture, Math.max(texture.getImageWidth(), texture.getImageHeight()));
	}

	public Image(final Texture texture, final int size)
	{
		setTexture(texture, size);
	}

	public Image(final Texture texture, final int width, final int height)
	{
		setTexture(texture);
		setDimension(width, height);
	}

	/**
	 * Returns this image's texture
	 */
	@API
	public Texture getTexture()
	{
		return texture2;
	}

	@Override
	public void render()
	{
		if (visible)
		{
			super.render();
			if (texture2 != null)
			{
				if (enabled)
				{
					Draw.drawSprite(texture2, getAbsoluteX(), getAbsoluteY(), flipHorizontal ? -getWidth() : getWidth(), flipVertical ? -getHeight() : getHeight());
				}
				else
				{
					GuiAssets.greyShader.bind();
					Draw.drawSprite(texture2, getAbsoluteX(), getAbsoluteY(), flipHorizontal ? -getWidth() : getWidth(), flipVertical ? -getHeight() : getHeight());
					GuiAssets.greyShader.unbind();
				}
			}
		}
	}

	public void fitToSize(final int maxSize)
	{
		if (texture2 != null)
		{
			setDimension((int) texture2.getWidthForSize(maxSize), (int) texture2.getHeightForSize(maxSize));
		}
		else
		{
			setDimension(maxSize, maxSize);
		}
	}

	public void setTexture(final Texture texture)
	{
		texture2 = texture;
	}

	public void setTexture(final Texture texture, final int size)
	{
		texture2 = texture;
		fitToSize(size);
	}

	public Image setFlipVertical(final boolean flipVertical)
	{
		this.flipVertical = flipVertical;
		return this;
	}
}
