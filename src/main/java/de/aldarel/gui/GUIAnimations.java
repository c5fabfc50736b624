package de.aldarel.gui;

import de.aldarel.API;
import de.aldarel.loop.animations.Animation;

import unnamed.Effects;

@API
public class GUIAnimations
{

	/**
	 * Fades this element between {@code fromAlpha} and {@code toAlpha}.
	 */
	public static Animation fade(final Element element, final int lenghtInFrames, final int fromAlpha, final int toAlpha)
	{
		// getColor creates a tint if the element has none. After that, render applies the tint
		// being faded.
		return new Animation(lenghtInFrames, Effects.fadeAlpha(element.getColor().getColor(), fromAlpha, toAlpha));
	}

	/**
	 * Applies an animation that changes the size of this node to the given size.
	 * 
	 * @param lenghtInFrames
	 *        The length in frames of the animation
	 * @param toWidth
	 *        The width to reach
	 * @param toHeight
	 *        The height to reach
	 */
	public static Animation resizeTo(final Element element, final int lenghtInFrames, final int toWidth, final int toHeight)
	{
		// The start size is read when the lambda runs, not when this method is called.
		return new Animation(lenghtInFrames, () -> GUIAnimatables.resize(element, element.getWidth(), element.getHeight(), toWidth, toHeight));
	}

	/**
	 * Waits a certain time before enabling this element.
	 * 
	 * @param lenghtInFrames
	 *        Frames to wait
	 */
	public static Animation showDelayed(final Element element, final int lenghtInFrames)
	{
		return new Animation(lenghtInFrames, GUIAnimatables.showDelayed(element));
	}

	/**
	 * Moves this element by the given movement vector in the given amount of frames.
	 * 
	 * @param deltaX
	 *        Movement on the x axis
	 * @param deltaY
	 *        Movement on the y axis
	 * @param lengthInFrames
	 *        The length in frames of the animation
	 */
	public static Animation translateBy(final Element element, final int lengthInFrames, final int deltaX, final int deltaY)
	{
		// Start and target are computed when the lambda runs, so the move is relative to the
		// position at that time.
		return new Animation(lengthInFrames, () -> GUIAnimatables.translate(element, element.getX(), element.getY(), element.getX() + deltaX, element.getY() + deltaY));
	}

	/**
	 * Moves the element from the given point to another one.
	 * 
	 * @param fromX
	 *        Start x value
	 * @param fromY
	 *        Start y value
	 * @param toX
	 *        Target x value
	 * @param toY
	 *        Target y value
	 * @param lenghtInFrames
	 *        The length in frames of the animation
	 */
	public static Animation translateFromTo(final Element element, final int lenghtInFrames, final int fromX, final int fromY, final int toX, final int toY)
	{
		// Unlike translateTo and translateBy, the movement is built once, here, from fixed
		// coordinates.
		return new Animation(lenghtInFrames, GUIAnimatables.translate(element, fromX, fromY, toX, toY));
	}

	/**
	 * Moves this element to the given point in the given amount of frames.
	 * 
	 * @param toX
	 *        The x value to move to
	 * @param toY
	 *        The y value to move to
	 * @param lengthInFrames
	 *        The length in frames of the animation
	 */
	public static Animation translateTo(final Element element, final int lengthInFrames, final int toX, final int toY)
	{
		// The start position is read when the lambda runs; the target is fixed.
		return new Animation(lengthInFrames, () -> GUIAnimatables.translate(element, element.getX(), element.getY(), toX, toY));
	}
}
