package unnamed;

import de.aldarel.font.Font;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.SerializedDataException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Monospaced bitmap font: every glyph moves the pen by the same xAdvance, so text width is the
 * character count times xAdvance.
 */
public class BitmapFont extends Font
{
	private final Glyph defaultGlyph;
	private final Map<Character, Glyph> glyphs;
	private final int xAdvance;

	public BitmapFont(final Texture texture, final int size, final int lineHeight, final Map<Character, Glyph> glyphs, final int xAdvance)
	{
		super(texture, size, lineHeight);
		// Characters without a glyph of their own fall back to the '?' glyph. If the map has no
		// '?', the fallback is null.
		defaultGlyph = glyphs.get('?');
		this.glyphs = glyphs;
		this.xAdvance = xAdvance;
	}

	@Override
	public List<String> wrap(final String text, final int width)
	{
		// Gives the characters per line, e.g. width 100 with xAdvance 8 gives 12. An xAdvance of 0
		// throws ArithmeticException here.
		final int max = width / xAdvance;
		final List<String> result = new ArrayList<>();
		final int l = text.length();
		int begin = 0;
		while (begin < l)
		{
			final int length = Math.min(max, l - begin);
			final int len = findWrapIndex(text, begin, length);
			// Begin moves past the whole chunk that was taken. Trimming changes only the stored
			// line, not the scan position.
			result.add(text.substring(begin, begin += len).trim());
		}
		return result;
	}

	@Override
	public void renderText(float x, final float y, final CharSequence text, final float wScale, final float hScale)
	{
		Draw.bindTexture(texture.getId());
		for (int i = 0, l = text.length(); i < l; i++)
		{
			final Glyph g = getGlyph(text.charAt(i));
			Draw.drawQuad(x + g.xOffset * wScale, y + g.yOffset * hScale, x + (g.xOffset + g.width) * wScale, y + (g.yOffset + g.height) * hScale, g.u1, g.v1, g.u2, g.v2);
			// The pen always moves by the fixed advance. Glyph offsets and sizes only place the
			// quad.
			x += xAdvance * wScale;
		}
	}

	@Override
	public int getLength(final CharSequence str)
	{
		return str.length() * xAdvance;
	}

	@Override
	public int getHeight(final CharSequence text)
	{
		int h = 0;
		for (int i = 0; i < text.length(); i++)
		{
			final Glyph g = getGlyph(text.charAt(i));
			// Height is the lowest glyph bottom (yOffset + height) in the text. Empty text gives
			// 0.
			if (g.yOffset + g.height > h)
				h = g.yOffset + g.height;
		}
		return h;
	}

	@Override
	public int getWidth(final CharSequence text)
	{
		return text.length() * xAdvance;
	}

	private Glyph getGlyph(final char c)
	{
		final Glyph g = glyphs.get(c);
		return g != null ? g : defaultGlyph;
	}

	public static BitmapFont load(final DataNode font, final Texture texture) throws SerializedDataException
	{
		final int xAdvance = font.getInt("xadv");
		final int lineHeight = font.getInt("lineHeight");
		final int size = font.getInt("size");
		final Map<Character, Glyph> glyphs = new HashMap<>();
		for (final String code : font.getKeys("chars"))
		{
			final DataNode cfg = font.getSubNode("chars." + code);
			// Keys are decimal character codes, e.g. "65" becomes 'A'. A key that is not a number
			// throws NumberFormatException.
			final char c = (char) Integer.valueOf(code).intValue();
			final int x = cfg.getInt("x");
			final int y = cfg.getInt("y");
			final int w = cfg.getInt("w");
			final int h = cfg.getInt("h");
			final int xoff = cfg.getInt("xoff");
			final int yoff = cfg.getInt("yoff");
			glyphs.put(c, new Glyph(texture.getTextureWidth(), texture.getTextureHeight(), x, y, w, h, xoff, yoff));
		}
		return new BitmapFont(texture, size, lineHeight, glyphs, xAdvance);
	}
}
