/*
 * Texture holding rendered text, with the string and font it came from. Nearest-neighbour
 * filtering keeps glyph pixels sharp instead of blurring them when scaled.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.GL_NEAREST;

import de.aldarel.font.Font;
import de.aldarel.opengl.Texture;

public class TextTexture extends Texture
{
	private final String text;
	private final Font font;

	public TextTexture(final int width, final int height, final String text, final Font font)
	{
		super(width, height);
		this.text = text;
		this.font = font;
		setFilters(GL_NEAREST, GL_NEAREST);
	}

	public Font getFont()
	{
		return font;
	}

	public String getText()
	{
		return text;
	}
}
