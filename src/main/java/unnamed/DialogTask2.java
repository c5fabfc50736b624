package unnamed;

class DialogTask2 implements Runnable
{
	final LocalFileVerifier verifier;
	private final String message;

	DialogTask2(LocalFileVerifier verifier, String message)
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
