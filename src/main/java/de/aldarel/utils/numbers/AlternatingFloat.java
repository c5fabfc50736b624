package de.aldarel.utils.numbers;

/** Ping-pongs between min and max, starting at min. */
public class AlternatingFloat extends IncrementingFloat
{
	public AlternatingFloat(final float min, final float max, final float step)
	{
		super(min, max, step);
	}

	@Override
	public void next()
	{
		value += step;
		if (value > max || value < min)
		{
			// Reflects the overshoot back into range and reverses the step. With min 0 and max 1,
			// the value 1.2 becomes 0.8.
			value = 2 * (value > max ? max : min) - value;
			step = -step;
		}
	}
}
