/*
 * Button action that leaves the campaign screen by calling its exit.
 */
package unnamed;

class CampaignBackAction implements Runnable
{
	final CampaignScreen screen;

	CampaignBackAction(final CampaignScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void run()
	{
		screen.exit();
	}
}
