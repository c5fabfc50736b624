package de.aldarel.utils.modifiers;

/** Applies a modifier to x / xScale, clamped to [0, 1]. */
public class ScaledModifier
{
	protected final Modifier modifier;
	protected final float xScale;

	public ScaledModifier(final Modifier modifier, final float xScale)
	{
		this.modifier = modifier;
		this.xScale = xScale;
	}

	public float get(final float x)
	{
		return modifier.modify(Math.max(0, Math.min(1, x / xScale)));
	}
}
