/*
 * Creates char arrays prefilled with one character; a negative length throws
 * NegativeArraySizeException.
 */
package de.aldarel.utils;

import java.util.Arrays;

public final class ArrayUtils
{
	public static char[] createCharArray(final int length, final char fill)
	{
		final char[] array = new char[length];
		Arrays.fill(array, fill);
		return array;
	}
}
