package unnamed;

class LoaderStartTask implements Runnable
{
	final MainMenuLoop owner;
	private final RandomMapGenerator request;
	private final SettingsPanel source;

	LoaderStartTask(MainMenuLoop owner, RandomMapGenerator request, SettingsPanel source)
	{
		this.owner = owner;
		this.request = request;
		this.source = source;
	}

	@Override
	public void run()
	{
		owner.pendingDialog = new MapGenerationLogic<>(owner, request, (MapSettings)source.getSettings());
		owner.pendingDialog.start();
	}
}
