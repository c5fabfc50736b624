/*
 * Loads the local manifest from files.yml, or starts empty, then the remote manifest and version
 * from the tracker URL. Remote entries whose file already exists on disk with matching length and
 * hash are adopted. Any adopted entries are saved back to files.yml, and the labels are refreshed
 * on the render thread. Afterwards the GUI is enabled and, if requested, a local verification runs
 * on this same thread.
 */
package unnamed;

import com.google.common.collect.Maps;

import de.aldarel.loop.Loop;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.yaml.YamlNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.yaml.snakeyaml.error.YAMLException;

class UpdaterInitTask implements Runnable
{
	final UpdaterPanel updater;

	UpdaterInitTask(final UpdaterPanel updater, final boolean verifyAfter)
	{
		this.updater = updater;
		this.verifyAfter = verifyAfter;
	}

	private final boolean verifyAfter;

	@Override
	public void run()
	{
		UpdaterPanel.addWorkingTask(this, "Checking local files");
		final File localFile = new File("files.yml");
		// The remote stream is opened first, so if the tracker is unreachable neither manifest is
		// loaded.
		try(final InputStream in = new URL(updater.application.getConfig().updateTrackerUrl, "files.yml").openStream())
		{
			updater.localFiles = localFile.exists() ? new FileManifest(YamlUtils.read(localFile).getSubNodeList("files")) : new FileManifest();
			updater.remoteFiles = new FileManifest(YamlUtils.read(in).getSubNodeList("files"));
			updater.remoteVersion = Utils.read(new URL(updater.application.getConfig().updateTrackerUrl, "version"));
			boolean changed = false;
			// entriesOnlyOnRight holds remote paths with no local key at all; paths whose local
			// entry differs are not rechecked here.
			for (final FileEntry remote : Maps.difference(updater.localFiles, updater.remoteFiles).entriesOnlyOnRight().values())
			{
				final File file = new File(remote.path);
				// Length is compared before hashing so files of the wrong size are never hashed.
				if (file.exists() && file.length() == remote.length && updater.digest.digest(file).equalsIgnoreCase(remote.sha1))
				{
					updater.localFiles.put(remote.path, remote);
					changed = true;
				}
			}
			if (changed)
			{
				final DataNode tree = new YamlNode();
				tree.set("files", updater.localFiles.serializeAll());
				YamlUtils.write(tree, new File("files.yml"));
			}
			updater.queueRunnable(new RefreshAction(this));
			updater.gui.setEnabled(true);
		}
		catch (YAMLException | IOException e)
		{
			Log.severe("Failed to init updater: ", e);
			updater.queueRunnable(() -> updater.showErrorDialog("Failed to init updater: ", e)); // dialogs are built on the render thread
		}
		// Runs after both success and failure, since the catch does not rethrow.
		Loop.removeWorkingTask(this);
		updater.gui.setEnabled(true);
		if (verifyAfter)
		{
			// Runs synchronously on this worker thread without result reporting, reading the
			// manifests assigned above.
			new LocalFileVerifier(updater, false).run();
		}
	}
}
