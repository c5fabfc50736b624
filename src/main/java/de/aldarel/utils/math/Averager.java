package de.aldarel.utils.math;

import java.util.Arrays;

/** Moving average over the last samples. */
public class Averager
{
	private final float[] samples;
	private int index, count;

	/**
	 * Each update needs a window of at least 1.
	 */
	public Averager(final int window)
	{
		samples = new float[window];
	}

	public void update(final float value)
	{
		samples[index] = value;
		// Once the window is full, the oldest sample is overwritten.
		index = (index + 1) % samples.length;
		count = Math.min(count + 1, samples.length);
	}

	public void reset()
	{
		Arrays.fill(samples, 0);
		index = count = 0;
	}

	/** Whether a full window of samples has been seen since the last reset. */
	public boolean isPopulated()
	{
		return count == samples.length;
	}

	public float getAverage()
	{
		float sum = 0;
		for (final float sample : samples)
			sum += sample;
		// Unfilled slots hold 0, so dividing by count averages only the samples seen. With window
		// 4 and samples 2 and 4 the average is 6 / 2 = 3.
		return count == 0 ? 0 : sum / count;
	}
}
