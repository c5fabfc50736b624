package de.aldarel.utils;

public final class MathUtils
{
	/** Angle of the vector (x, y) in degrees. */
	public static double angle(final float x, final float y)
	{
		// atan2 takes y first. The result lies in -180..180, e.g. (0, 1) gives 90.
		return Math.toDegrees(Math.atan2(y, x));
	}

	/** Angle of the vector from (x1, y1) to (x2, y2) in degrees. */
	public static double angle(final float x1, final float y1, final float x2, final float y2)
	{
		return angle(x2 - x1, y2 - y1);
	}
}
