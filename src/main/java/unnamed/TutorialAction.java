/*
 * Opens the campaign screen for the tutorial mission archive and keeps the menu background. If
 * reading the archive or reflective setup fails, an error message is shown and the menu stays.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.utils.logging.Log;

import java.io.File;
import java.io.IOException;

class TutorialAction implements Runnable
{
	final MainMenuLoop owner;

	TutorialAction(final MainMenuLoop owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try
		{
			owner.application.setLoop(new CampaignScreen(owner, new File("data/missions/tutorial_mission.zip")).setBackground(owner.getBackground()));
		} catch (IOException | ReflectiveOperationException e)
		{
			Loop.message("Failed to open tutorial zip: " + e.getMessage());
			Log.severe("Failed to open tutorial zip: ", e);
		}
	}
}
