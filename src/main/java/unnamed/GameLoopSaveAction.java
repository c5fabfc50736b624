/*
 * Saves the current map first, then leaves the game through exitSuper.
 */
package unnamed;

import de.aldarel.mycelium.GameLoop;

public class GameLoopSaveAction implements Runnable
{
	final GameLoop loop;

	public GameLoopSaveAction(final GameLoop loop)
	{
		this.loop = loop;
	}

	@Override
	public void run()
	{
		loop.getMap().save();
		loop.exitSuper();
	}
}
