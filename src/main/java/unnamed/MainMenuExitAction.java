/*
 * Exit button action; the menu's exit() chooses between stopping map generation and quitting.
 */
package unnamed;

class MainMenuExitAction implements Runnable
{
	final MainMenuLoop owner;

	MainMenuExitAction(final MainMenuLoop owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.exit();
	}
}
