package de.aldarel.utils.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/** A fixed set of elements from which a uniformly random one can be drawn. */
public class RandomSet<T>
{
	private final List<T> elements;

	public RandomSet(final List<T> elements)
	{
		// Copied, so later changes to the given list don't affect draws. An empty list makes get
		// throw.
		this.elements = new ArrayList<>(elements);
	}

	public T get()
	{
		return elements.get(ThreadLocalRandom.current().nextInt(elements.size()));
	}
}
