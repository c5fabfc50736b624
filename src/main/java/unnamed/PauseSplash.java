/*
 * Blank splash that draws nothing and only waits its duration in ticks between other splashes.
 */
package unnamed;

public class PauseSplash extends TimedSplash
{
	public PauseSplash(int duration)
	{
		super(duration);
	}

	@Override
	public void render()
	{
	}
}
