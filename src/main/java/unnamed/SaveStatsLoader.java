/*
 * Runnable that reads a gzip-compressed YAML savegame and fills its entry's stats with date, map,
 * play time, size and owned share. On success it marks the entry loaded and queues StatsUpdater on
 * the selection screen. On YAML or IO errors it only logs, leaving loaded false. The working-task
 * indicator is added at the start and removed in finally.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.yaml.YamlNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.yaml.snakeyaml.error.YAMLException;

class SaveStatsLoader implements Runnable
{
	final SaveGameEntry entry;

	SaveStatsLoader(SaveGameEntry entry)
	{
		this.entry = entry;
	}

	@Override
	public void run()
	{
		SaveSelectionScreen.addWorkingTask(this, "Loading savegame stats");
		try (InputStream in = new GZIPInputStream(new FileInputStream(entry.file)))
		{
			final YamlNode save = YamlUtils.read(in);
			entry.stats.put("Last played", entry.lastPlayed);
			entry.stats.put("Map", save.getString("mapName"));
			// Ticks are divided by 60 before formatting, so 7200 ticks pass 120 to formatTime.
			// Without a ticks key the value is unknown.
			entry.stats.put("Play time", save.hasKey("ticks") ? Utils.formatTime(save.getInt("ticks") / 60) : "unknown");
			// Produces sizeX, x, sizeY, for example 64x48.
			entry.stats.put("Dimension", new StringBuilder().append(save.getInt("sizeX")).append("x").append(save.getInt("sizeY")).toString());
			// Count all cells and those owned by player 0
			int cellCount = 0, ownedCount = 0;
			// Each node under tiles holds tile nodes, and only tiles with a cell child are
			// counted.
			for (DataNode tiles : save.getSubNodes("tiles"))
			{
				for (DataNode tile : tiles.getSubNodes())
				{
					if (tile.hasKey("cell"))
					{
						final DataNode cell = tile.getSubNode("cell");
						++cellCount;
						if (cell.hasKey("owner") && cell.getInt("owner") == 0)
						{
							++ownedCount;
						}
					}
				}
			}
			// The owned share is owned cells over all cells, so 3 of 12 gives 0.25. With no cells
			// it is 0 rather than NaN.
			entry.stats.put("Owned", Utils.percentFormat.format(cellCount == 0 ? 0 : ownedCount / (double) cellCount));
			// Only reached when every value above was read without error.
			entry.loaded = true;
			entry.owner.queueRunnable(new StatsUpdater(this));
		}
		catch (YAMLException | IOException e)
		{
			// A failed read can leave some stats filled, while loaded stays false and no update is
			// queued.
			Log.severe("Faile to load savegame stats: ", e);
		}
		finally
		{
			Loop.removeWorkingTask(this);
		}
	}
}
