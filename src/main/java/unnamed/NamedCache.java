/*
 * Lookup table from names to values that returns a fallback instead of null. When built weak,
 * values live in a Guava weak-value map and can vanish once nothing else references them; lookups
 * then yield the fallback.
 */
package unnamed;

import com.google.common.collect.MapMaker;

import de.aldarel.utils.collections.RandomSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NamedCache<T>
{
	protected final Map<String, T> entries;

	protected T fallback;

	public NamedCache(final T fallback, final boolean weak)
	{
		this.fallback = fallback;
		// A MapMaker map rejects null keys and values, whereas the HashMap accepts them.
		entries = weak ? new MapMaker().weakValues().<String, T> makeMap() : new HashMap<String, T>();
	}

	public void put(final String name, final T type)
	{
		entries.put(name, type);
	}

	/**
	 * Keeps the order of names and substitutes the fallback for unknown ones, e.g. ["a", "x"] with
	 * only "a" stored gives [A, fallback].
	 */
	public RandomSet<T> getRandomSet(final Collection<String> names)
	{
		final List<T> list = new ArrayList<T>(names.size());
		for (final String s : names)
			list.add(get(s));
		return new RandomSet<T>(list);
	}

	public T get(final String name)
	{
		if (name == null)
			return fallback;
		final T result = entries.get(name);
		return result != null ? result : fallback;
	}
}
