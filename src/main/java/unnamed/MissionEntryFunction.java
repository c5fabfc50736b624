/*
 * Converts each mission into an enabled MissionEntry carrying the mission's own preview image;
 * Lists.transform calls it on every read.
 */
package unnamed;

import com.google.common.base.Function;

import de.aldarel.mycelium.missions.Mission;

class MissionEntryFunction implements Function<Mission, MissionEntry>
{
	final CampaignScreen campaign;

	MissionEntryFunction(final CampaignScreen campaign)
	{
		this.campaign = campaign;
	}

	@Override
	public MissionEntry apply(final Mission mission)
	{
		return new MissionEntry(campaign, mission, true, mission.getPreviewImage());
	}
}
