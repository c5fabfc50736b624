/*
 * Button callback that attempts a login and remembers the credentials if it succeeds.
 */
package unnamed;

class LoginAction implements Runnable
{
	final LoginLoop screen;

	LoginAction(LoginLoop screen)
	{
		this.screen = screen;
	}

	@Override
	public void run()
	{
		screen.login(true);
	}
}
