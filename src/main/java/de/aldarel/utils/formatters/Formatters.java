package de.aldarel.utils.formatters;

public final class Formatters
{
	public static <T> Formatter<T> toStringFormatter()
	{
		return String::valueOf;
	}

	/** Formats value / max as a whole percentage. */
	public static <T extends Number> Formatter<T> normalizingPercentFormatter(final float max)
	{
		// With max 200, value 50 gives "25%". Halves round up.
		return value -> Math.round(value.floatValue() / max * 100) + "%";
	}
}
