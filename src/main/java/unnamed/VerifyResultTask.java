/*
 * Refreshes the updater's labels after a check and shows the message in a dialog only when
 * reporting is on.
 */
package unnamed;

class VerifyResultTask implements Runnable
{
	final LocalFileVerifier verifier;
	private final String message;

	VerifyResultTask(LocalFileVerifier verifier, String message)
	{
		this.verifier = verifier;
		this.message = message;
	}

	@Override
	public void run()
	{
		verifier.updater.updateLabels();
		if (verifier.reportResults)
			verifier.updater.showDialog(message);
	}
}
