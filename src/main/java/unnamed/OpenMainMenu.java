/*
 * Switches the application to the main menu and passes on the login screen's background so it
 * carries over.
 */
package unnamed;

class OpenMainMenu implements Runnable
{
	final LoginLoop screen;

	OpenMainMenu(LoginLoop screen)
	{
		this.screen = screen;
	}

	@Override
	public void run()
	{
		screen.application.setLoop(new MainMenuLoop(screen.application, screen.getBackground()));
	}
}
