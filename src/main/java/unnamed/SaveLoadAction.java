/*
 * Loads the selected savegame and starts a game with it. It reads the save file as gzip-compressed
 * YAML, builds the map with SavegameLoader and replaces the application's loop with a GameLoop
 * whose parent is the screen's wrapped loop.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.yaml.snakeyaml.error.YAMLException;

class SaveLoadAction implements Runnable
{
	final SaveSelectionScreen screen;

	SaveLoadAction(final SaveSelectionScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void run()
	{
		// try-with-resources closes the gzip and file streams whether loading succeeds or fails.
		try (InputStream fis = new GZIPInputStream(new FileInputStream(screen.savesList.getValue().file)))
		{
			screen.application.setLoop(new GameLoop(screen.getWrapped(), SavegameLoader.loadMap(screen.application.getConfig(), YamlUtils.read(fis))));
		}
		catch (final YAMLException | IOException | OutdatedSavegameException e)
		{
			Loop.message("Failed to load save: " + e.getMessage());
			Log.severe("Failed to load save: ", e);
		}
	}
}
