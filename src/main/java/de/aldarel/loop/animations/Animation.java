package de.aldarel.loop.animations;

import de.aldarel.API;
import de.aldarel.utils.modifiers.Modifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Supplier;

import unnamed.FloatSink;

/**
 * Use an object of this class to create animations.
 * 
 */
public final class Animation
{
	public final int duration;
	/**
	 * reset sets 0, which makes isStarted true.
	 */
	public int elapsed = -1; // -1: Not initialized, >= 0: initialized
	public int repetitions;
	public Modifier speedModifier;
	public Runnable callBack;
	public Collection<Animation> children;
	public FloatSink target;
	/**
	 * Each constructor sets only one of target and targetSupplier. The other stays null.
	 */
	public Supplier<FloatSink> targetSupplier;

	/**
	 * Creates a new animation.
	 * 
	 * @param duration
	 *            Creates an animation, which lasts for duration frames.
	 * @param target
	 *            The target of the animation.
	 */
	public Animation(int duration, FloatSink target)
	{
		this.duration = duration;
		this.target = target;
	}

	/**
	 * 
	 * @param duration
	 *            The duration of the animation in frames.
	 * @param targetSupplier
	 *            A {@link Supplier} for the real target of the animation.
	 */
	public Animation(int duration, Supplier<FloatSink> targetSupplier)
	{
		this.duration = duration;
		this.targetSupplier = targetSupplier;
	}

	@API
	public Animation addChild(Animation child)
	{
		// The list is created lazily, so children stays null until the first child is added.
		if (children == null)
			children = new ArrayList<>(1);
		children.add(child);
		return this;
	}

	@API
	public Animation addChildren(Animation... children)
	{
		if (this.children == null)
			this.children = new ArrayList<>(children.length);
		for (final Animation a : children)
			this.children.add(a);
		return this;
	}

	@API
	public int getDuration()
	{
		return duration;
	}

	public boolean isStarted()
	{
		return elapsed >= 0;
	}

	public boolean isFinished()
	{
		// With duration 0, a started animation is already finished. An unstarted one (-1) is
		// finished only if duration is negative.
		return elapsed >= duration;
	}

	@API
	public void reset()
	{
		elapsed = 0;
	}

	@API
	public Animation setCallBack(Runnable callback)
	{
		callBack = callback;
		return this;
	}

	@API
	public Animation setRepetitions(int repetitions)
	{
		this.repetitions = repetitions;
		return this;
	}

	@API
	public Animation setSpeedMod(Modifier modifier)
	{
		speedModifier = modifier;
		return this;
	}
}
