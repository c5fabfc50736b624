/*
 * Int-returning wrappers for float ceiling and sign, plus clamping of ints to a range.
 */
package de.aldarel.utils;

public final class IntMath
{
	public static int ceil(final float value)
	{
		return (int) Math.ceil(value);
	}

	public static int clamp(final int value, final int min, final int max)
	{
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * A NaN input gives 0, because casting NaN to int yields 0.
	 */
	public static int signum(final float value)
	{
		return (int) Math.signum(value);
	}
}
