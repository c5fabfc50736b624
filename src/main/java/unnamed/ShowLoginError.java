/*
 * Shows the login server's non-ok response text as an error dialog on the login screen.
 */
package unnamed;

import de.aldarel.gui.Dialog;

class ShowLoginError implements Runnable
{
	final LoginTask task;
	private final String message;

	ShowLoginError(LoginTask task, String message)
	{
		this.task = task;
		this.message = message;
	}

	@Override
	public void run()
	{
		task.screen.showDialog(Dialog.createErrorDialog(message));
	}
}
