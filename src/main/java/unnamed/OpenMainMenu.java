package unnamed;

import de.aldarel.mycelium.Mycelium;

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
		((Mycelium) screen.application).setLoop(new MainMenuLoop((Mycelium) screen.application, screen.getBackground()));
	}
}
