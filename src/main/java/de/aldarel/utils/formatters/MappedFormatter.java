package de.aldarel.utils.formatters;

import java.util.Map;

/** Formats values by a lookup table, falling back to String.valueOf. */
public class MappedFormatter<T> implements Formatter<T>
{
	private final Map<T, String> names;

	public MappedFormatter(final Map<T, String> names)
	{
		// The map is kept by reference, so later changes show. Unmapped values use String.valueOf.
		this.names = names;
	}

	@Override
	public String format(final T value)
	{
		final String name = names.get(value);
		return name != null ? name : String.valueOf(value);
	}
}
