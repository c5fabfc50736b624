/*
 * Fade value for one menu mycelium: it waits a random 0–179 ticks, rises to max, falls back to
 * min, then waits again.
 */
package unnamed;

import de.aldarel.utils.numbers.IncrementingInt;

class PulsingAlpha extends IncrementingInt
{
	private int delay;
	private int direction = 1;
	final MenuBackground background;

	PulsingAlpha(final MenuBackground background, final int min, final int max, final int step, final int start)
	{
		super(min, max, step, start);
		this.background = background;
		this.delay = background.random.nextInt(180);
	}

	@Override
	public void next()
	{
		if (delay > 0)
			delay--;
		else if (delay == 0)
		{
			delay--;
			direction = 1;
		} else
		{
			// factor runs from 1 at min to 2 at max, so the step grows from 1 to 4 per tick;
			// halfway it is 1.5² = 2.25.
			final float factor = 1 + (float) (value - min) / (max - min);
			value += factor * factor * direction;
			if (value <= min)
			{
				value = min;
				delay = background.random.nextInt(180);
			} else if (value >= max)
			{
				value = max;
				direction = -1;
			}
		}
	}
}
