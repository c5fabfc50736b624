/*
 * Unpauses the game map once the dialog that paused it is closed.
 */
package unnamed;

class DialogCloseAction implements Runnable
{
	final DialogOpenAction owner;

	DialogCloseAction(final DialogOpenAction owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.loop.getMap().paused = false;
	}
}
