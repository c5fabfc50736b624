/*
 * Menu button action that opens the map generator options dialog.
 */
package unnamed;

class NewGameAction implements Runnable
{
	final MainMenuLoop owner;

	NewGameAction(final MainMenuLoop owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.showNewGameOptions();
	}
}
