/*
 * Shows a connectivity error dialog on the login screen, including the exception thrown while
 * logging in.
 */
package unnamed;

import de.aldarel.gui.Dialog;

class ShowLoginException implements Runnable
{
	final LoginTask task;
	private final Exception exception;

	ShowLoginException(LoginTask task, Exception exception)
	{
		this.task = task;
		this.exception = exception;
	}

	@Override
	public void run()
	{
		task.screen.showDialog(Dialog.createErrorDialog("An error occured. Check your internet connection. The login server might be down: ", exception));
	}
}
