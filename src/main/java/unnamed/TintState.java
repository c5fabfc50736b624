/*
 * Holds a color and a blend mode that apply installs into the Draw state, defaulting to white with
 * normal blending.
 */
package unnamed;

import de.aldarel.opengl.Draw;

import org.lwjgl.util.Color;
import org.lwjgl.util.ReadableColor;

public class TintState {
	private final Color color;
	private BlendFactors blend;

	public TintState() {
		this(ReadableColor.WHITE, BlendMode.NORMAL);
	}

	public TintState(byte r, byte g, byte b, byte a) {
		this(r, g, b, a, BlendMode.NORMAL);
	}

	public TintState(byte r, byte g, byte b, byte a, BlendFactors blend) {
		// getColor hands out this Color object itself, so changes made to it show in later apply
		// calls.
		color = new Color(r, g, b, a);
		this.blend = blend;
	}

	public TintState(ReadableColor color, BlendFactors blend) {
		this(color.getRedByte(), color.getGreenByte(), color.getBlueByte(), color.getAlphaByte(), blend);
	}

	public void apply() {
		Draw.setColor(color);
		Draw.setBlendMode(blend);
	}

	public Color getColor() {
		return color;
	}
}
