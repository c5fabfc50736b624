/*
 * Divides x by xScale, clamps the result to 0..1 and passes it to the wrapped modifier; with
 * xScale 2, x = 3 becomes modify(1).
 */
package de.aldarel.utils.modifiers;

import de.aldarel.utils.FloatMath;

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
		return modifier.modify(FloatMath.clamp(x / xScale, 0, 1));
	}
}
