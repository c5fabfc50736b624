/*
 * On a worker thread, rechecks every local manifest entry against the file on disk. Entries whose
 * file is missing, resized or hashed differently are replaced, and files.yml is rewritten if any
 * changed. The result message or error dialog goes back to the render thread through
 * queueRunnable. The GUI stays disabled until the finally block.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.yaml.YamlNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class LocalFileVerifier implements Runnable
{
	final boolean reportResults;
	final UpdaterPanel updater;

	public LocalFileVerifier(final UpdaterPanel updater, final boolean report)
	{
		this.updater = updater;
		this.reportResults = report;
	}

	@Override
	public void run()
	{
		updater.gui.setEnabled(false);
		UpdaterPanel.addWorkingTask(this, "Verifying");
		try
		{
			final List<FileEntry> changedEntries = new ArrayList<>();
			for (final FileEntry entry : updater.localFiles.values())
			{
				final File file = new File(entry.path);
				if (!file.exists())
				{
					// A missing file gets an empty hash and length 0, so difference treats it as
					// changed against any remote entry with a nonempty hash.
					changedEntries.add(new FileEntry(entry.path, "", 0));
					continue;
				}
				// Length is compared before hashing so only same-sized files are hashed; a
				// mismatching file is hashed again to record its new hash.
				if (file.length() != entry.length || !updater.digest.digest(file).equalsIgnoreCase(entry.sha1))
				{
					changedEntries.add(new FileEntry(entry.path, updater.digest.digest(file), (int)file.length()));
				}
			}
			// Updates are applied after the scan because removing from localFiles while iterating
			// its values would throw ConcurrentModificationException.
			for (final FileEntry entry : changedEntries)
			{
				updater.localFiles.remove(entry.path);
				updater.localFiles.put(entry.path, entry);
			}
			// For example, 3 changes give "Found 3 modified file(s)", and none gives "Found no
			// modified file(s)".
			final String message = "Found " + (changedEntries.size() > 0 ? changedEntries.size() : "no") + " modified file(s)";
			if (changedEntries.size() > 0)
			{
				final DataNode tree = new YamlNode();
				tree.set("files", updater.localFiles.serializeAll());
				YamlUtils.write(tree, new File("files.yml"));
			}
			updater.queueRunnable(new VerifyResultTask(this, message));
		}
		catch (final IOException e)
		{
			Log.severe("Failed to verify local files: ", e);
			updater.queueRunnable(() -> updater.showErrorDialog("Failed to verify local files: ", e)); // dialogs are built on the render thread
		}
		finally
		{
			Loop.removeWorkingTask(this);
			updater.gui.setEnabled(true);
		}
	}
}
