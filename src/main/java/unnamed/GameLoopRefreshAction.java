package unnamed;

import de.aldarel.mycelium.GameLoop;

public class GameLoopRefreshAction implements Runnable
{
	final GameLoop loop;

	public GameLoopRefreshAction(final GameLoop loop)
	{
		this.loop = loop;
	}

	@Override
	public void run()
	{
		loop.exitSuper();
	}
}
