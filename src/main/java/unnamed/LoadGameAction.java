/*
 * Menu button action that switches to the save selection screen.
 */
package unnamed;

class LoadGameAction implements Runnable
{
	final MainMenuLoop owner;

	LoadGameAction(final MainMenuLoop owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.openLoadScreen();
	}
}
