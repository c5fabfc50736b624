/*
 * Guava cache loader that builds a text texture for a list of lines by delegating to the font's
 * createText whenever the cache misses.
 */
package unnamed;

import com.google.common.cache.CacheLoader;

import de.aldarel.font.Font;

import java.util.List;

public final class TextCacheLoader extends CacheLoader<List<String>, TextTexture>
{
	final Font font;

	public TextCacheLoader(final Font font)
	{
		this.font = font;
	}

	@Override
	public TextTexture load(final List<String> strings)
	{
		return font.createText(strings);
	}
}
