/*
 * Button callback that starts a LocalFileVerifier with result reporting through Resources.execute,
 * so the check runs off the calling thread.
 */
package unnamed;

import de.aldarel.resources.Resources;

class VerifyButtonAction implements Runnable
{
	final UpdaterPanel updater;

	VerifyButtonAction(final UpdaterPanel updater)
	{
		this.updater = updater;
	}

	@Override
	public void run()
	{
		Resources.execute(new LocalFileVerifier(updater, true));
	}
}
