/*
 * Glyph data plus its character and x advance, the distance the pen moves after drawing it.
 * Texture coordinates are the pixel rectangle divided by the texture size, so x = 32 in a 256-wide
 * texture gives u1 = 0.125.
 */
package unnamed;

class KerningGlyph
{
	final char id;
	final int width, height;
	final int xOffset, yOffset, xAdvance;
	final float u1, v1, u2, v2;

	KerningGlyph(final char id, final float textureWidth, final float textureHeight, final int x, final int y, final int w, final int h, final int xoff, final int yoff, final int xadv)
	{
		this.id = id;
		width = w;
		height = h;
		xOffset = xoff;
		yOffset = yoff;
		xAdvance = xadv;
		u1 = x / textureWidth;
		v1 = y / textureHeight;
		u2 = (x + w) / textureWidth;
		v2 = (y + h) / textureHeight;
	}
}
