/*
 * One row of the campaign mission list, pairing a mission with its preview texture and the screen
 * it belongs to.
 */
package unnamed;

import de.aldarel.mycelium.missions.Mission;
import de.aldarel.opengl.Texture;

class MissionEntry
{
	final Mission mission;

	private final boolean enabled;

	final Texture preview;

	final CampaignScreen campaign;

	MissionEntry(final CampaignScreen campaign, final Mission mission, final boolean enabled, final Texture preview)
	{
		this.campaign = campaign;
		this.mission = mission;
		this.enabled = enabled;
		// A mission without a preview image falls back to the campaign's no_screenshot texture.
		this.preview = preview != null ? preview : campaign.noScreenshot;
	}

	@Override
	public String toString()
	{
		// The text form of the entry is the mission's name.
		return mission.getName();
	}
}
