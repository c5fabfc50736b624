/*
 * Writes every remote file that differs from the local manifest to a file named download, then
 * restarts into the Updater class. Each line holds the file's URL, path and length separated by
 * semicolons. The GUI is disabled while this runs and is re-enabled only if writing fails.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.mycelium.updater.Updater;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;

import java.io.FileWriter;
import java.io.Writer;
import java.net.URL;
import java.util.Collection;

class DownloadListWriter implements Runnable
{
	final UpdaterPanel updater;

	DownloadListWriter(final UpdaterPanel updater)
	{
		this.updater = updater;
	}

	@Override
	public void run()
	{
		updater.gui.setEnabled(false);
		try(final Writer out = new FileWriter("download"))
		{
			final Collection<FileEntry> download = FileManifest.difference(updater.localFiles, updater.remoteFiles).values();
			Log.info("Attempt to download " + download.size() + " files: " + download);
			for (final FileEntry next : download)
			{
				// Spaces in the path become %20 before it is resolved against the tracker URL; no
				// other characters are escaped.
				out.write(new URL(((GameConfig)updater.application.getConfig()).updateTrackerUrl, next.path.replace(" ", "%20")) + ";" + next.path + ";" + next.length + Utils.NEWLINE);
			}
			out.flush();
			Utils.restart(Updater.class);
		}
		catch (final Exception e)
		{
			Log.severe("Failed to write download list: ", e);
			Loop.message("Failed to write download list: " + e.getMessage());
			updater.gui.setEnabled(true);
		}
	}
}
