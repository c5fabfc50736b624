/*
 * Holds one glyph's pixel size and drawing offsets, plus its texture coordinates: the pixel
 * rectangle divided by the texture size.
 */
package unnamed;

class Glyph
{
	final int width, height;
	final int xOffset, yOffset;
	final float u1, v1, u2, v2;

	Glyph(final float textureWidth, final float textureHeight, final int x, final int y, final int w, final int h, final int xoff, final int yoff)
	{
		width = w;
		height = h;
		xOffset = xoff;
		yOffset = yoff;
		u1 = x / textureWidth;
		v1 = y / textureHeight;
		u2 = (x + w) / textureWidth;
		v2 = (y + h) / textureHeight;
	}
}
