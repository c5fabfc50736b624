package de.aldarel.utils.numbers;

/** Sawtooth: starts at min, adds step each time and wraps around at the bounds. */
public class IncrementingFloat implements FloatNumber
{
	/**
	 * Protected so AlternatingFloat and ModifiedFloat can read and change the bounds and step.
	 */
	protected float value, min, max, step;

	public IncrementingFloat(final float min, final float max, final float step)
	{
		this.min = min;
		this.max = max;
		this.step = step;
		value = min;
	}

	@Override
	public void next()
	{
		value += step;
		// Jumps to the opposite bound and drops the overshoot. With min 0, max 1 and step 0.3, 0.9
		// goes to 0, not 0.1.
		if (value > max)
			value = min;
		else if (value < min)
			value = max;
	}

	@Override
	public float get()
	{
		return value;
	}
}
