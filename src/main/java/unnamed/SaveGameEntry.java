/*
 * One savegame file in the selection list, with its display name, screenshot path, last-played
 * date and a stats map. SaveStatsLoader fills the stats later. loaded stays false until that
 * loader completes, and loadStats starts it through Resources.execute.
 */
package unnamed;

import de.aldarel.resources.Resources;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

class SaveGameEntry
{
	boolean loaded;
	final File file;
	final String name;
	final String screenshotPath;
	final String lastPlayed;
	final Map<String, String> stats;
	final SaveSelectionScreen owner;

	public SaveGameEntry(SaveSelectionScreen owner, File file)
	{
		this.owner = owner;
		loaded = false;
		// Insertion order is kept, so stats are displayed in the order the loader adds them.
		stats = new LinkedHashMap<>();
		this.file = file;
		// Drops the last four characters, so world.sav becomes world. A file name shorter than
		// four characters throws.
		name = file.getName().substring(0, file.getName().length() - 4);
		// A sibling PNG named after the save is used as its screenshot; otherwise the placeholder
		// image path is used.
		screenshotPath = new File(file.getParentFile(), name.concat(".png")).exists() ? name : "img/no_screenshot";
		if (screenshotPath.equals(name))
			Resources.getInstance().addFile(new File(file.getParentFile(), name.concat(".png"))); // found under its bare name
		lastPlayed = SaveSelectionScreen.DATE_FORMAT.format(file.lastModified());
	}

	@Override
	public String toString()
	{
		return name;
	}

	final void loadStats()
	{
		Resources.execute(new SaveStatsLoader(this));
	}
}
