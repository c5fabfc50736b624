/*
 * Writes a savegame: the YAML data goes gzip-compressed to saves/<name>.sav, then the screenshot
 * is scaled and stored as a PNG beside it. The working-task label shown by Loop is renamed between
 * the steps and removed at the end, and a GameSavedEvent is fired only when both files were
 * written.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.events.GameSavedEvent;
import de.aldarel.utils.ImageUtils;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.yaml.YamlNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public class SaveGameTask implements Runnable
{
	final HexagonMap map;
	private final Object workingTask;
	private final String saveName;
	private final YamlNode data;
	private final ByteBuffer screenshot;

	public SaveGameTask(HexagonMap map, Object workingTask, String saveName, YamlNode data, ByteBuffer screenshot)
	{
		this.map = map;
		this.workingTask = workingTask;
		this.saveName = saveName;
		this.data = data;
		this.screenshot = screenshot;
	}

	@Override
	public void run()
	{
		try
		{
			File file = new File("saves/" + saveName + ".sav");
			// Closing the writer here flushes and finishes the gzip stream before the screenshot
			// step begins.
			try (Writer out = new OutputStreamWriter(new GZIPOutputStream(new BufferedOutputStream(new FileOutputStream(file)))))
			{
				YamlUtils.write(data, out, YamlUtils.writeOptions);
			}
			Loop.renameWorkingTask(workingTask, "Adding screenshot to savegame");
			// The buffer is read as an image of the viewport's width and height, then resized with
			// 256 as the target size before being written.
			ImageIO.write(ImageUtils.resize(ImageUtils.toImage(screenshot, HexagonMap.getViewportWidth(map), HexagonMap.getViewportHeight(map)), 256), "PNG", new File("saves/" + saveName
					+ ".png"));
			Loop.message("Saved as saves/" + saveName + ".sav");
			map.eventManager.fireEvent(new GameSavedEvent(map, file));
		}
		catch (IOException e)
		{
			// An IOException from either file stops the remaining steps, so a failed screenshot
			// skips the saved event even though the .sav was already written.
			Log.severe("Failed to save: ", e);
			Loop.message("Failed to save: " + e.getMessage());
		}
		finally
		{
			// The working task is removed on success, on failure and on unchecked exceptions
			// alike.
			Loop.removeWorkingTask(workingTask);
		}
	}
}
