/*
 * Leaves the running game through the game loop's exitSuper, without saving.
 */
package unnamed;

import de.aldarel.mycelium.GameLoop;

public class GameLoopQuitAction implements Runnable
{
	final GameLoop loop;

	public GameLoopQuitAction(final GameLoop loop)
	{
		this.loop = loop;
	}

	@Override
	public void run()
	{
		loop.exitSuper();
	}
}
