package de.aldarel.utils.numbers;

/** Sawtooth: starts at start, adds step each time and wraps around at the bounds. */
public class IncrementingInt implements IntNumber
{
	protected int value, min, max, step;

	public IncrementingInt(final int min, final int max, final int step, final int start)
	{
		this.min = min;
		this.max = max;
		this.step = step;
		// start is not checked against min and max.
		value = start;
	}

	@Override
	public void next()
	{
		value += step;
		// Jumps to the opposite bound without carrying the overshoot. With min 0, max 5 and step 2
		// the values run 4, 0, 2.
		if (value > max)
			value = min;
		else if (value < min)
			value = max;
	}

	@Override
	public int get()
	{
		return value;
	}
}
