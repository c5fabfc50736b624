/*
 * Keeps the campaign screen's preview and description in step with the mission list by calling
 * showMission for the newly selected entry.
 */
package unnamed;

import de.aldarel.gui.ScrollList;

class CampaignSelectionListener implements ClickListener<ScrollList<MissionEntry>>
{
	final CampaignScreen screen;

	CampaignSelectionListener(final CampaignScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onChange(final ScrollList<MissionEntry> list)
	{
		screen.showMission(list.getValue());
	}
}
