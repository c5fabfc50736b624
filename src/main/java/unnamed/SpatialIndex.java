/*
 * Index of values with rectangle bounds, queried by point and backed by a quad tree over the given
 * area. insert puts an IndexEntry into the tree and records the value in entries, whose read-only
 * view reflects later changes. Nodes read capacity, which defaults to 2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SpatialIndex<V>
{
	final List<V> entries = new LinkedList<>();
	final List<V> entriesView = Collections.unmodifiableList(entries);
	private final QuadNode<V> root;
	final int capacity;

	public SpatialIndex(int left, int top, int width, int height)
	{
		this(left, top, width, height, 2);
	}

	public SpatialIndex(int left, int top, int width, int height, int nodeCapacity)
	{
		root = new QuadNode<>(left, top, width, height, this, null);
		capacity = nodeCapacity;
	}

	public IndexEntry<V> insert(Rectangle ambit, V value)
	{
		final IndexEntry<V> indexEntry = new IndexEntry<>(value, null, ambit);
		root.insert(indexEntry);
		// Added after the tree insert, so a failure there leaves entries unchanged; a value
		// inserted twice appears twice.
		entries.add(value);
		return indexEntry;
	}

	public List<V> query(int x, int y)
	{
		final List<V> result = new ArrayList<>();
		root.collectRange(x, y, result);
		return result;
	}

	public void query(int x, int y, Filter<V> filter)
	{
		root.visitRange(x, y, filter);
	}
}
