package unnamed;

class ExitAction2 implements Runnable
{
	final MainMenuLoop owner;

	ExitAction2(final MainMenuLoop owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.updateApplication();
	}
}
