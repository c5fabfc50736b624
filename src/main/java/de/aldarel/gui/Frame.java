/*
 * Wraps at most one child, sets its parent to this frame and exposes it as a one-element immutable
 * list, or an empty one when cleared, in both orders. pack centers the child at the origin and
 * sizes the frame around it.
 */
package de.aldarel.gui;

import com.google.common.collect.ImmutableList;

import de.aldarel.API;

import unnamed.CompositeElement;

/**
 * A frame that fills the space its {@code child} needs.
 *
 * @param <E>the type of the child
 */
public class Frame<E extends Element> extends CompositeElement
{

	private E child;
	private Iterable<E> children = ImmutableList.of();

	public Frame()
	{
	}

	public Frame(final E child)
	{
		this();
		setChild(child);
		pack();
	}

	public void clearChildren()
	{
		child = null;
		children = ImmutableList.of();
	}

	@Override
	public Iterable<E> getChildren()
	{
		return children;
	}

	@Override
	public Iterable<E> getReversedChildren()
	{
		return children;
	}

	@API
	public boolean hasChildren()
	{
		if (child != null)
		{
			return true;
		}
		return false;
	}

	public Frame<E> pack()
	{
		return pack(10);
	}

	public Frame<E> pack(final int padding)
	{
		if (hasChildren())
		{
			child.setCenter(0, 0);
			// A 40x20 child with padding 10 gives a 60x40 frame; without a child the size stays
			// unchanged.
			setDimension(child.getWidth() + padding * 2, child.getHeight() + padding * 2);
		}
		return this;
	}

	@API
	public Frame<E> setChild(final E child)
	{
		if (child == null)
		{
			clearChildren();
		}
		else
		{
			this.child = child;
			child.parent = this;
			children = ImmutableList.of(child);
		}
		return this;
	}
}
