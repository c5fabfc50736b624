/*
 * Timed splash that draws one sprite in white, with an alpha that follows a fade-in/fade-out
 * modifier over the splash's duration.
 */
package unnamed;

import de.aldarel.opengl.Draw;
import de.aldarel.utils.modifiers.DoubleScaledModifier;
import de.aldarel.utils.modifiers.Modifiers;
import de.aldarel.utils.modifiers.ScaledModifier;

public class FadeSplash extends TimedSplash
{
	protected final PositionedRenderable sprite;
	protected ScaledModifier fade;

	public FadeSplash(PositionedRenderable sprite, int duration)
	{
		super(duration);
		this.sprite = sprite;
		// The modifier's output is scaled to 255 so it maps directly onto an alpha byte.
		fade = new DoubleScaledModifier(Modifiers.FADE_IN_FADE_OUT, duration, 255f);
	}

	@Override
	public void render()
	{
		// White leaves the sprite's own colours untouched. Values above 127 wrap negative in the
		// byte cast but keep the same bits, so alpha still spans 0x00 to 0xFF.
		Draw.setColor((byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) fade.get(elapsed));
		Draw.setAlphaBlend();
		sprite.draw();
	}
}
