/*
 * Refreshes the save info panel only when the loaded entry is still the selected one.
 */
package unnamed;

class StatsUpdater implements Runnable
{
	final SaveStatsLoader loader;

	StatsUpdater(SaveStatsLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		// This is an identity check, so a slow load for an entry that is no longer selected does
		// not overwrite the panel.
		if (loader.entry.owner.savesList.getValue() == loader.entry)
		{
			loader.entry.owner.showSaveInfo(loader.entry);
		}
	}
}
