package de.aldarel.gui;

import de.aldarel.API;

import unnamed.CenterAnimation;
import unnamed.EnableAnimation;
import unnamed.FloatSink;
import unnamed.ResizeAnimation;

@API
public class GUIAnimatables
{

	/**
	 * Resizes the given {@code element}.
	 * 
	 * @param fromWidth
	 *        Start width
	 * @param fromHeight
	 *        Start height
	 * @param toWidth
	 *        Width to reach
	 * @param toHeight
	 *        Height to reach
	 */
	public static FloatSink resize(final Element element, final int fromWidth, final int fromHeight, final int toWidth, final int toHeight)
	{
		// ResizeAnimation takes each start value together with a change, not a target. Going from
		// 100 to 160 passes 100 and 60.
		return new ResizeAnimation(element, fromWidth, toWidth - fromWidth, fromHeight, toHeight - fromHeight);
	}

	/**
	 * Waits until the animation gets restarted and enables the {@code element} afterwards.
	 */
	public static FloatSink showDelayed(final Element element)
	{
		return new EnableAnimation(element);
	}

	/**
	 * Moves the element.
	 * 
	 * @param fromX
	 *        X value of the center to start at
	 * @param fromY
	 *        Y value of the center to start at
	 * @param toX
	 *        X value of the center to reach
	 * @param toY
	 *        Y value of the center to reach
	 */
	public static FloatSink translate(final Element element, final float fromX, final float fromY, final float toX, final float toY)
	{
		// The argument order differs from this method's: coordinates come first and the element
		// last.
		return new CenterAnimation(fromX, fromY, toX, toY, element);
	}
}
