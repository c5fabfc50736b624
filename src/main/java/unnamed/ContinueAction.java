/*
 * Menu button action that loads the save file the main menu currently holds.
 */
package unnamed;

class ContinueAction implements Runnable
{
	final MainMenuLoop owner;

	ContinueAction(final MainMenuLoop owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.loadGame();
	}
}
