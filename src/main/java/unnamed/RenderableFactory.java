/*
 * Static helpers that wrap a Drawable with a color and blend factors; the two-argument form uses
 * BlendMode.NORMAL.
 */
package unnamed;

import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.Renderable;

public class RenderableFactory
{
	public static Renderable createRenderable(Drawable content, ReadableColor color)
	{
		return createRenderable(content, color, BlendMode.NORMAL);
	}

	public static Renderable createRenderable(Drawable content, ReadableColor color, BlendFactors blendFactors)
	{
		return new ColoredRenderable(color, blendFactors, content);
	}
}
