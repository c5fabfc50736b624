package de.aldarel.utils.numbers;

/** Ping-pongs between min and max, starting at start. */
public class AlternatingInt extends IncrementingInt
{
	public AlternatingInt(final int min, final int max, final int step, final int start)
	{
		super(min, max, step, start);
	}

	@Override
	public void next()
	{
		value += step;
		if (value > max || value < min)
		{
			// Reflects the overshoot back into range. With min 0, max 10 and step 3 from 9, 12
			// becomes 8 and the step becomes -3.
			value = 2 * (value > max ? max : min) - value;
			step = -step;
		}
	}
}
