/*
 * Draws a Drawable after setting its tint color and blend factors, so one shape can be rendered
 * with different colors and blend modes.
 */
package unnamed;

import de.aldarel.opengl.Draw;

import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.Renderable;

class ColoredRenderable implements Renderable
{
	private final ReadableColor color;
	private final BlendFactors factors;
	private final Drawable content;

	ColoredRenderable(ReadableColor color, BlendFactors blendMode, Drawable content)
	{
		this.color = color;
		factors = blendMode;
		this.content = content;
	}

	@Override
	public void render()
	{
		// Neither the color nor the blend function is restored afterwards, so later draws inherit
		// them.
		Draw.setColor(color);
		Draw.setBlendFunc(factors.getSrcFactor(), factors.getDstFactor());
		content.draw();
	}
}
