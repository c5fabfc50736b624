/*
 * A composite holding a fixed list of children, given in order at construction, and set as the
 * parent of each of them.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import de.aldarel.gui.Element;
import de.aldarel.utils.iter.ReversedListIterable;

public class RowLayout extends CompositeElement {
	private final ImmutableList<Element> children;
	private final Iterable<Element> reversedChildren;

	public RowLayout(Element... children) {
		// Guava's copyOf rejects null elements and decouples the list from the caller's array; the
		// reversed view is built once over this copy.
		this.children = ImmutableList.copyOf(children);
		for (final Element e : children) {
			e.parent = this;
		}
		reversedChildren = new ReversedListIterable<Element>(this.children);
	}

	@Override
	public Iterable<? extends Element> getChildren() {
		return children;
	}

	@Override
	public Iterable<? extends Element> getReversedChildren() {
		return reversedChildren;
	}
}
