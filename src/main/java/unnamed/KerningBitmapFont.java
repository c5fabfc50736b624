/*
 * Bitmap font that draws glyph quads from one texture and shifts each glyph by a kerning amount
 * looked up for the pair of previous and current glyph. load builds the glyph map and kerning
 * table from a data node. Wrapping, measuring and drawing all go through getGlyph, which returns
 * the character's glyph or else the '?' glyph. Kerning pairs are keyed by glyph id, so a character
 * without a glyph is kerned as '?'.
 */
package unnamed;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import de.aldarel.font.Font;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.SerializedDataException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KerningBitmapFont extends Font
{
	private final KerningGlyph defaultGlyph;
	private final Map<Character, KerningGlyph> glyphs;
	private final Table<Character, Character, Integer> kernings;

	public KerningBitmapFont(final Texture texture, final int size, final int lineHeight, final Map<Character, KerningGlyph> glyphs, final Table<Character, Character, Integer> kernings)
	{
		super(texture, size, lineHeight);
		defaultGlyph = glyphs.get('?');
		this.glyphs = glyphs;
		this.kernings = kernings;
	}

	/**
	 * Splits text into lines at \n, \r or \r\n, and wherever the summed advances, kerning
	 * included, would reach width - 1. Each piece is trimmed.
	 */
	@Override
	public List<String> wrap(final String text, final int width)
	{
		final List<String> result = new ArrayList<>();
		int cursor = 0, sum = 0, begin = 0;
		Character lastKey = null;
		while (cursor < text.length())
		{
			final char c = text.charAt(cursor);
			if (c == '\n' || c == '\r')
			{
				result.add(text.substring(begin, cursor).trim());
				if (c == '\r' && cursor + 1 < text.length() && text.charAt(cursor + 1) == '\n')
					cursor++;
				begin = ++cursor; // the break takes no room on the next line
				lastKey = null;
				sum = 0;
				continue;
			}
			final KerningGlyph g = getGlyph(c);
			// Kerning applies only between glyphs on the same line, since lastKey is cleared at
			// every break.
			final Integer kern = lastKey != null ? kernings.get(lastKey, g.id) : null;
			final int glyphAdv = g.xAdvance + (kern != null ? kern : 0);
			// Strict test: with width 100, a sum of 90 takes an 8-wide glyph (98 < 99) but wraps
			// before a 9-wide one (99).
			if (sum + glyphAdv < width - 1)
			{
				sum += glyphAdv;
				cursor++;
				lastKey = g.id;
			}
			else
			{
				// The line ends after the last separator, or else before the glyph that didn't fit (at least one glyph a line)
				cursor = begin + Math.max(findWrapIndex(text, begin, cursor - begin), 1);
				result.add(text.substring(begin, cursor).trim());
				begin = cursor;
				lastKey = null;
				sum = 0;
			}
		}
		// Adds the tail after the last break; text ending in a newline adds no empty last line.
		if (begin < text.length())
			result.add(text.substring(begin, text.length()).trim());
		return result;
	}

	@Override
	public void renderText(float x, final float y, final CharSequence text, final float wScale, final float hScale)
	{
		Draw.bindTexture(texture.getId());
		// Character.MAX_VALUE stands for no previous glyph, so the first glyph is kerned only if
		// the table has a pair starting with that key.
		char lastKey = Character.MAX_VALUE;
		for (int i = 0, l = text.length(); i < l; i++)
		{
			final KerningGlyph g = getGlyph(text.charAt(i));
			final Integer kern = kernings.get(lastKey, g.id);
			if (kern != null)
				x += kern * wScale;
			// The quad spans the glyph's pixel box, shifted by its offsets and scaled, while the
			// pen position x stays unshifted.
			Draw.drawQuad(x + g.xOffset * wScale, y + g.yOffset * hScale, x + (g.xOffset + g.width) * wScale, y + (g.yOffset + g.height) * hScale, g.u1, g.v1, g.u2, g.v2);
			x += g.xAdvance * wScale;
			lastKey = g.id;
		}
	}

	@Override
	public int getLength(final CharSequence str)
	{
		// Same sum as getWidth, but a null start key means the first glyph is never kerned.
		int l = 0;
		Character lastKey = null;
		for (int i = 0; i < str.length(); i++)
		{
			final KerningGlyph g = getGlyph(str.charAt(i));
			final Integer kern = lastKey != null ? kernings.get(lastKey, g.id) : null;
			lastKey = g.id;
			l += g.xAdvance + (kern != null ? kern : 0);
		}
		return l;
	}

	@Override
	public int getHeight(final CharSequence text)
	{
		// The result is the largest yOffset + height over all glyphs; empty text gives 0.
		int h = 0;
		for (int i = 0; i < text.length(); i++)
		{
			final KerningGlyph g = getGlyph(text.charAt(i));
			if (g.yOffset + g.height > h)
				h = g.yOffset + g.height;
		}
		return h;
	}

	@Override
	public int getWidth(final CharSequence text)
	{
		int w = 0;
		char lastKey = Character.MAX_VALUE;
		for (int i = 0; i < text.length(); i++)
		{
			final KerningGlyph g = getGlyph(text.charAt(i));
			final Integer kern = kernings.get(lastKey, g.id);
			if (kern != null)
				w += kern;
			w += g.xAdvance;
			lastKey = g.id;
		}
		return w;
	}

	private KerningGlyph getGlyph(final char c)
	{
		final KerningGlyph g = glyphs.get(c);
		return g != null ? g : defaultGlyph;
	}

	public static KerningBitmapFont load(final DataNode font, final Texture texture) throws SerializedDataException
	{
		final int lineHeight = font.getInt("lineHeight");
		final int size = font.getInt("size");
		final Map<Character, KerningGlyph> glyphs = new HashMap<>();
		for (final String i : font.getKeys("chars"))
		{
			final DataNode cfg = font.getSubNode("chars." + i);
			// Keys under chars are decimal character codes, so key 65 gives 'A'; a non-numeric key
			// throws NumberFormatException.
			final char c = (char) Integer.valueOf(i).intValue();
			final int x = cfg.getInt("x");
			final int y = cfg.getInt("y");
			final int w = cfg.getInt("w");
			final int h = cfg.getInt("h");
			final int xoff = cfg.getInt("xoff");
			final int yoff = cfg.getInt("yoff");
			final int xadv = cfg.getInt("xadv");
			glyphs.put(c, new KerningGlyph(c, texture.getTextureWidth(), texture.getTextureHeight(), x, y, w, h, xoff, yoff, xadv));
		}
		final Table<Character, Character, Integer> kernings = HashBasedTable.create();
		for (final String i : font.getKeys("kernings"))
		{
			for (final String j : font.getKeys("kernings." + i))
				kernings.put((char) Integer.valueOf(i).intValue(), (char) Integer.valueOf(j).intValue(), font.getInt("kernings." + i + "." + j));
		}
		return new KerningBitmapFont(texture, size, lineHeight, glyphs, kernings);
	}
}
