/*
 * Registers each file inside a zip or jar archive as an ArchiveSource. Each file is keyed by dir
 * plus its path inside the archive, and its source points back to the archive file.
 */
package unnamed;

import de.aldarel.resources.Resources;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipScanner implements FileHandler
{
	@Override
	public void handleFile(ResourceRegistry manager, String[] dir, File file) throws IOException
	{
		// The archive's own file-system path, interned and shared by every source from this
		// archive.
		final String[] dirParts = manager.intern(file.getPath().replace('\\', '/').split("/"));
		try {
			final ZipFile zip = Resources.getZipFile(file);
			for (final Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
				final ZipEntry entry = entries.nextElement();
				if (!entry.isDirectory()) {
					final String[] entryParts = manager.intern(entry.getName().replace('\\', '/').split("/"));
					// Example: dir [gfx] and entry a/b.png give path [gfx, a, b.png] and name
					// b.png.
					final String[] path = Utils.concat(dir, entryParts);
					final String name = Utils.getLast(path);
					if (manager.resourceFilter.test(name)) {
						// 0 when the uncompressed and compressed sizes are equal, otherwise 1.
						final int compressed = entry.getSize() == entry.getCompressedSize() ? 0 : 1;
						manager.register(Utils.left(path, -1), name, new ArchiveSource(dirParts, entryParts, compressed));
					}
				}
			}
		} catch (final IOException e) {
			// Logs, then rethrows the failure wrapped, so callers such as ResourceScanner see it.
			Log.severe("", e);
			throw new IOException("Failed to get ZipFile from cache: ", e);
		}
	}
}
