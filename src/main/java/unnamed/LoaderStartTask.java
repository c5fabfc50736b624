/*
 * Starts map generation from the settings panel's current settings, handing over the menu loop and
 * the generator.
 */
package unnamed;

class LoaderStartTask implements Runnable
{
	final MainMenuLoop owner;
	private final RandomMapGenerator generator;
	private final SettingsPanel source;

	LoaderStartTask(MainMenuLoop owner, RandomMapGenerator generator, SettingsPanel source)
	{
		this.owner = owner;
		this.generator = generator;
		this.source = source;
	}

	@Override
	public void run()
	{
		// The logic is stored on the owner before it is started, so the owner can reach it;
		// settings that are not MapSettings make the cast throw.
		owner.mapGeneration = new MapGenerationLogic<>(owner, generator, (MapSettings)source.getSettings());
		owner.mapGeneration.start();
	}
}
