package de.aldarel.utils;

public final class HexMath
{
	/** Number of hex steps between two tiles in odd-q offset coordinates (odd columns shifted down). */
	public static int distance(final int x1, final int y1, final int x2, final int y2)
	{
		final int dq = x2 - x1;
		// Axial row of each tile is y - (x - (x & 1)) / 2. The distance is then the cube maximum.
		final int dr = y2 - (x2 - (x2 & 1)) / 2 - (y1 - (x1 - (x1 & 1)) / 2);
		return Math.max(Math.max(Math.abs(dq), Math.abs(dr)), Math.abs(dq + dr));
	}
}
