package de.aldarel.utils.modifiers;

/** A scaled modifier whose result is multiplied by yScale. */
public class DoubleScaledModifier extends ScaledModifier
{
	protected final float yScale;

	public DoubleScaledModifier(final Modifier modifier, final float xScale, final float yScale)
	{
		super(modifier, xScale);
		this.yScale = yScale;
	}

	@Override
	public float get(final float x)
	{
		// Scales the output after the input clamp. A modifier in [0, 1] thus yields [0, yScale].
		return super.get(x) * yScale;
	}
}
