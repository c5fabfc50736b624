/*
 * Switches the application to the updater panel, with this menu as its owner.
 */
package unnamed;

class UpdateAction implements Runnable
{
	final MainMenuLoop owner;

	UpdateAction(final MainMenuLoop owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.application.setLoop(new UpdaterPanel(owner));
	}
}
