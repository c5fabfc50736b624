/*
 * Button callback that closes the updater panel by calling its exit method.
 */
package unnamed;

class CloseButtonAction implements Runnable
{
	final UpdaterPanel updater;

	CloseButtonAction(final UpdaterPanel updater)
	{
		this.updater = updater;
	}

	@Override
	public void run()
	{
		updater.exit();
	}
}
