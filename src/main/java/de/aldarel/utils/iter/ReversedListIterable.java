package de.aldarel.utils.iter;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/** Live view that iterates a list from its end. */
public class ReversedListIterable<T> implements Iterable<T>
{
	private final List<T> list;

	public ReversedListIterable(final List<T> list)
	{
		this.list = list;
	}

	@Override
	public Iterator<T> iterator()
	{
		// A fresh reversed view per call, so changes to the list show in later iterations.
		return Lists.reverse(list).iterator();
	}
}
