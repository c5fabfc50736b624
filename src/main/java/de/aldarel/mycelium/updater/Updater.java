/*
 * Reads the file "download" line by line, splits each line on semicolons into a DownloadConfig,
 * and sums the configs' lengths as the total for a progress window. It then copies each config's
 * URL stream into its file in 4096-byte chunks, advancing the progress by each chunk's size.
 * Finally it deletes the list and restarts Mycelium with "-v"; any Throwable instead shows an
 * error dialog.
 */
package de.aldarel.mycelium.updater;

import de.aldarel.mycelium.Mycelium;
import de.aldarel.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import unnamed.DownloadConfig;
import unnamed.ProgressTracker;
import unnamed.ProgressWindow;

@SuppressWarnings("javadoc")
public class Updater
{
	public static void main(String[] args) {
		final File downloadList = new File("download");
		try {
			Class.forName(de.aldarel.utils.Utils.class.getName()); // Preload classes
			Class.forName(de.aldarel.mycelium.Mycelium.class.getName());
			try (final BufferedReader reader = new BufferedReader(new FileReader(downloadList))) {
				String line;
				try (final ProgressWindow progressWindow = new ProgressWindow()) {
					final List<DownloadConfig> downloadConfigs = new ArrayList<>();
					while ((line = reader.readLine()) != null) {
						downloadConfigs.add(new DownloadConfig(line.split(";")));
					}
					// The bar fills completely only if these declared lengths equal the bytes
					// actually read.
					long maxProgress = 0;
					for (final DownloadConfig download : downloadConfigs) {
						maxProgress += download.getLength();
					}
					final ProgressTracker listener = progressWindow.getListener();
					listener.start("Downloading", maxProgress);
					final byte[] buffer = new byte[4096];
					for (final DownloadConfig download : downloadConfigs) {
						try (final InputStream in = download.getUrl().openStream()) {
							try (final OutputStream out = new FileOutputStream(download.getFile())) {
								// Stops when read returns 0 or -1.
								for (int n; (n = in.read(buffer)) > 0;) {
									out.write(buffer, 0, n);
									listener.advance(n);
								}
							}
						}
					}
				}
			}
			// A failed download throws before this line, so the list file is kept.
			downloadList.delete();
			Utils.restart(Mycelium.class, "-v");
		} catch (final Throwable t) {
			JOptionPane.showMessageDialog(null, "Updater error:" + Utils.NEWLINE + Utils.toString(t), "Updater", JOptionPane.ERROR_MESSAGE);
		}
	}
}
