/*
 * Splash base that counts doLogic calls and finishes once the count reaches its duration.
 */
package unnamed;

public abstract class TimedSplash implements Splash
{
	protected final int duration;
	protected int elapsed;

	public TimedSplash(int duration)
	{
		this.duration = duration;
	}

	@Override
	public void doLogic()
	{
		++elapsed;
	}

	@Override
	public boolean isFinished()
	{
		// A duration of 240 finishes after 240 ticks; a duration of 0 or less is finished at once.
		return elapsed >= duration;
	}
}
