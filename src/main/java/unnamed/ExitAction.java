/*
 * Button callback that leaves the login screen by calling its exit, which requests application
 * shutdown.
 */
package unnamed;

class ExitAction implements Runnable
{
	final LoginLoop screen;

	ExitAction(LoginLoop screen)
	{
		this.screen = screen;
	}

	@Override
	public void run()
	{
		screen.exit();
	}
}
