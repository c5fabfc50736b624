package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Quadtree node of a SpatialIndex. An entry moves into a child only when it fits wholly inside it.
 * Entries that straddle a split stay in this node. entry.node always points at the node that
 * currently holds the entry.
 */
class QuadNode<V> extends Rectangle
{
	/**
	 * the reference to the SpatialIndex which owns this QuadNode
	 */
	final SpatialIndex<V> tree;

	/**
	 * the list of bounds and their values in this QuadNode
	 */
	final List<IndexEntry<V>> items;

	/**
	 * the parent QuadNode of this QuadNode
	 */
	private final QuadNode<V> parent;

	/**
	 * whether this QuadNode is subdivided
	 */
	private boolean subdivided;

	/**
	 * the child QuadNodes of this QuadNode, are null if this QuadNode is not subdivided
	 */
	private QuadNode<V> northWest;
	private QuadNode<V> northEast;
	private QuadNode<V> southWest;
	private QuadNode<V> southEast;

	QuadNode(final int left, final int top, final int right, final int bottom, final SpatialIndex<V> tree, final QuadNode<V> parent)
	{
		super(left, top, right, bottom);
		this.tree = tree;
		items = new ArrayList<>(tree.capacity);
		this.parent = parent;
	}

	/**
	 * Inserts a bounds-value pair into this QuadNode.
	 */
	public void insert(final IndexEntry<V> entry)
	{
		if (!subdivided)
		{
			// The entry is linked on every add, so a later re-insert into a child overwrites the
			// link.
			items.add(entry);
			entry.node = this;
			// subdivide if needed and the width and height are even numbers (so they can be cut in half)
			if (items.size() > tree.capacity && getWidth() % 2 == 0 && getHeight() % 2 == 0)
				subdivide();
		}
		else
		{
			final Rectangle bounds = entry.bounds;
			// a relation of 1 means the bounds fit into that child
			if (northWest.relationTo(bounds) == 1)
				northWest.insert(entry);
			else if (northEast.relationTo(bounds) == 1)
				northEast.insert(entry);
			else if (southWest.relationTo(bounds) == 1)
				southWest.insert(entry);
			else if (southEast.relationTo(bounds) == 1)
				southEast.insert(entry);
			else
			{
				// add the new entry if it doesn't fit into any of the child QuadNode
				items.add(entry);
				entry.node = this;
			}
		}
	}

	/**
	 * Passes all values whose bounds contain the given point to the filter, stopping as soon as the filter returns false.
	 */
	void visitRange(final int x, final int y, final Filter<V> filter)
	{
		for (final IndexEntry<V> entry : items)
		{
			if (entry.bounds.contains(x, y) && !filter.accept(entry.value))
				return;
		}
		// Descends into at most one child: the first whose area contains the point.
		if (subdivided)
		{
			if (northWest.contains(x, y))
				northWest.visitRange(x, y, filter);
			else if (northEast.contains(x, y))
				northEast.visitRange(x, y, filter);
			else if (southWest.contains(x, y))
				southWest.visitRange(x, y, filter);
			else if (southEast.contains(x, y))
				southEast.visitRange(x, y, filter);
		}
	}

	/**
	 * Collects all values that intersect the given point in the given list.
	 */
	void collectRange(final int x, final int y, final List<V> dump)
	{
		for (final IndexEntry<V> entry : items)
		{
			if (entry.bounds.contains(x, y))
				dump.add(entry.value);
		}
		// Only the first child containing the point is searched, matching visitRange.
		if (subdivided)
		{
			if (northWest.contains(x, y))
				northWest.collectRange(x, y, dump);
			else if (northEast.contains(x, y))
				northEast.collectRange(x, y, dump);
			else if (southWest.contains(x, y))
				southWest.collectRange(x, y, dump);
			else if (southEast.contains(x, y))
				southEast.collectRange(x, y, dump);
		}
	}

	/**
	 * Splits at the midpoint, e.g. left 0 with width 64 gives midX 32. The even-size check in
	 * insert keeps both halves whole, so a node with an odd width or height never splits and may
	 * hold more than capacity entries.
	 */
	private void subdivide()
	{
		final int midX = this.left + getWidth() / 2;
		final int midY = this.top + getHeight() / 2;
		northWest = new QuadNode<>(left, midY, midX, bottom, tree, this);
		northEast = new QuadNode<>(midX, top, right, midY, tree, this);
		southWest = new QuadNode<>(left, top, midX, midY, tree, this);
		southEast = new QuadNode<>(midX, midY, right, bottom, tree, this);

		// Entries that fit one child are moved into it, and that child may split in turn. The rest
		// stay here.
		for (final Iterator<IndexEntry<V>> iterator = items.iterator(); iterator.hasNext();)
		{
			final IndexEntry<V> entry = iterator.next();
			final Rectangle bounds = entry.bounds;
			if (northWest.relationTo(bounds) == 1)
			{
				iterator.remove();
				northWest.insert(entry);
			}
			else if (northEast.relationTo(bounds) == 1)
			{
				iterator.remove();
				northEast.insert(entry);
			}
			else if (southWest.relationTo(bounds) == 1)
			{
				iterator.remove();
				southWest.insert(entry);
			}
			else if (southEast.relationTo(bounds) == 1)
			{
				iterator.remove();
				southEast.insert(entry);
			}
		}
		// Set only after redistribution. Until then, inserts into this node still go to items.
		subdivided = true;
	}
}
