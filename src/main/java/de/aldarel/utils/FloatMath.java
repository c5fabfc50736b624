/*
 * Small float helpers for a three-way minimum, summing any number of values, and clamping to a
 * range.
 */
package de.aldarel.utils;

public final class FloatMath
{
	public static float min(final float a, final float b, final float c)
	{
		return Math.min(a, Math.min(b, c));
	}

	public static float sum(final float... values)
	{
		float sum = 0;
		for (final float value : values)
			sum += value;
		return sum;
	}

	public static float clamp(final float value, final float min, final float max)
	{
		// If min exceeds max, min wins: clamp(5, 3, 1) gives Math.min(1, 5) = 1, then Math.max(3,
		// 1) = 3.
		return Math.max(min, Math.min(max, value));
	}
}
