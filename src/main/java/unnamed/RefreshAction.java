/*
 * Queued by UpdaterInitTask to refresh the updater's labels once the manifests are loaded.
 */
package unnamed;

class RefreshAction implements Runnable
{
	final UpdaterInitTask task;

	RefreshAction(final UpdaterInitTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		task.updater.updateLabels();
	}
}
