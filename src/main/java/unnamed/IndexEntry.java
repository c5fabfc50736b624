/*
 * Handle returned by SpatialIndex.insert that ties a value to its bounds and its quad node, so the
 * value can later be removed.
 */
package unnamed;

public class IndexEntry<V>
{
	final V value;
	QuadNode<V> node;
	Rectangle bounds;

	IndexEntry(V value, QuadNode<V> node, Rectangle bounds)
	{
		this.value = value;
		this.node = node;
		this.bounds = bounds;
	}

	public void remove()
	{
		node.items.remove(this);
		node.tree.entries.remove(value);
		// After this node is null, so a second remove would throw.
		node = null;
	}
}
