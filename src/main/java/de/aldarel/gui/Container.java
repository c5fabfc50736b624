/*
 * Keeps an ordered list of child elements and sets each added child's parent to this container, so
 * child positions are relative to its center. The reversed view is built once over the same list.
 * Both layout methods size the container to fit all children plus padding and spacing, then place
 * them in list order, while each child's alignment only shifts it across the layout axis.
 */
package de.aldarel.gui;

import de.aldarel.API;
import de.aldarel.utils.iter.ReversedListIterable;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompositeElement;

public class Container extends CompositeElement
{

	private final List<Element> children = new ArrayList<>();
	private final Iterable<Element> reversedChildren = new ReversedListIterable<>(children);

	public Container()
	{
	}

	public Container(final Element... children)
	{
		addChildren(children);
	}

	@API
	public Container addChild(final Element child)
	{
		this.children.add(child);
		child.parent = this;
		return this;
	}

	@API
	public Container addChild(final Element child, final Alignment alignment)
	{
		return addChild(child, alignment, 0, 0);
	}

	@API
	public Container addChild(final Element child, final Alignment alignment, final int xOffset, final int yOffset)
	{
		// The child is added first because alignInParent throws without a parent; it aligns
		// against this container's size at this moment, and a later layout call overwrites the
		// position.
		addChild(child);
		child.alignInParent(alignment).translate(xOffset, yOffset);
		return this;
	}

	@API
	public Container addChildren(final Iterable<? extends Element> children)
	{
		for (final Element element : children)
		{
			addChild(element);
		}
		return this;
	}

	@API
	public Container addChildren(final Element... children)
	{
		for (final Element child : children)
		{
			addChild(child);
		}
		return this;
	}

	public void clearChildren()
	{
		children.clear();
	}

	@Override
	public List<Element> getChildren()
	{
		// This is the backing list itself, so elements added through it directly do not get their
		// parent set.
		return children;
	}

	@Override
	public Iterable<? extends Element> getReversedChildren()
	{
		return reversedChildren;
	}

	@API
	public boolean hasChildren()
	{
		if (children.size() > 0)
		{
			return true;
		}
		return false;
	}

	public Container layoutHorizontal()
	{
		return layoutHorizontal(10, 10);
	}

	/**
	 * Updates the dimensions and the positions of the children to lay them out horizontally one the center line (y = 0).
	 * Each child's alignment may modify the y value.
	 */
	public Container layoutHorizontal(final int padding, final int spacing)
	{
		if (!children.isEmpty())
		{
			int width = 0;
			int height = 0;
			for (final Element child : children)
			{
				width += child.getWidth() + spacing;
				if (child.getHeight() > height)
				{
					height = child.getHeight();
				}
			}
			// Example with padding 10, spacing 10 and children 30x20 and 50x40: the loop gives
			// width 100, with one spacing too many, and height 40, so the result is 110x60, x
			// starts at -45 and the centers land at -30 and 20.
			height += padding * 2;
			width += padding * 2 - spacing;
			setDimension(width, height);
			int x = -width / 2 + padding;
			for (final Element child : children)
			{
				child.setX(x + child.getWidth() / 2);
				// A child without alignment stays on the center line; a TOP child of height 20 in
				// a 60 high container with padding 10 gets y -10, so its edge is padding away from
				// the container's edge.
				child.setY(child.alignment != null ? ((height - child.getHeight()) / 2F - padding) * child.alignment.getModY() : 0);
				x += child.getWidth() + spacing;
			}
			return this;
		}
		// With no children the container becomes a square twice the padding wide.
		setDimension(padding * 2, padding * 2);
		return this;
	}

	public Container layoutVertical()
	{
		return layoutVertical(10, 10);
	}

	/**
	 * Updates the dimensions and the positions of the children to lay them out vertically on the center line (x = 0).
	 * Each child's alignment may modify the x value.
	 */
	public Container layoutVertical(final int padding, final int spacing)
	{
		if (!children.isEmpty())
		{
			int width = 0;
			int height = 0;
			for (final Element child : children)
			{
				if (child.getWidth() > width)
				{
					width = child.getWidth();
				}
				height += child.getHeight() + spacing;
			}
			width += padding * 2;
			height += padding * 2 - spacing;
			setDimension(width, height);
			int y = -height / 2 + padding;
			for (final Element child : children)
			{
				// Same as the horizontal case with the axes swapped: LEFT or RIGHT moves the child
				// until its side edge is padding away from the container's edge.
				child.setX(child.alignment != null ? ((width - child.getWidth()) / 2F - padding) * child.alignment.getModX() : 0);
				child.setY(y + child.getHeight() / 2);
				y += child.getHeight() + spacing;
			}
			return this;
		}
		setDimension(padding * 2, padding * 2);
		return this;
	}
}
