/*
 * Starts the selected campaign mission. It builds the mission's map from the application config
 * and switches the application to a new GameLoop with this screen as parent. After that it lets
 * the mission attach its listeners to the map.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.utils.logging.Log;

import java.io.IOException;

class PlayMissionAction implements Runnable
{
	final CampaignScreen screen;

	PlayMissionAction(final CampaignScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void run()
	{
		try
		{
			final HexagonMap map = screen.missionList.getValue().mission.getMap(screen.application.getConfig());
			screen.application.setLoop(new GameLoop(screen, map));
			// Runs after setLoop, so the mission's listeners are added to the map the new game
			// loop already holds.
			screen.missionList.getValue().mission.addListeners(map);
		}
		catch (IOException | OutdatedSavegameException e)
		{
			Loop.message("Failed to load mission map: " + e.getMessage());
			Log.severe("Failed to load mission map: ", e);
		}
	}
}
