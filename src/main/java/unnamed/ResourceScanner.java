/*
 * Walks a directory tree. It registers each file whose name passes the registry's filter as a
 * FileSource, and passes .zip and .jar files to one shared ZipScanner. dir holds the logical
 * registry path and grows by one folder name per recursion, while dirParts holds the file-system
 * path.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import de.aldarel.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class ResourceScanner implements FileHandler
{
	private final Map<String, FileHandler> handlersByExtension;

	public ResourceScanner()
	{
		final ZipScanner zipScanner = new ZipScanner();
		handlersByExtension = ImmutableMap.<String, FileHandler> builder().put(".zip", zipScanner).put(".jar", zipScanner).build();
	}

	@Override
	public void handleFile(ResourceRegistry manager, String[] dir, File file) throws IOException
	{
		// Backslashes become slashes so that Windows paths split too.
		final String[] dirParts = file.getPath().replace('\\', '/').split("/");
		// listFiles returns null for a non-directory, so file must be a directory.
		for (final File f : file.listFiles()) {
			if (f.isFile()) {
				final String name = f.getName();
				final String extension = Utils.getFileExtension(name, true);
				final FileHandler handler = handlersByExtension.get(extension);
				if (handler != null) {
					handler.handleFile(manager, dir, f);
				}
				// An archive given to a handler is still registered itself if its name passes the
				// filter.
				if (manager.resourceFilter.test(name)) {
					manager.register(dir, name, new FileSource(manager.intern(Utils.concat(dirParts, name))));
				}
			} else if (f.isDirectory()) {
				handleFile(manager, Utils.concat(dir, f.getName()), f);
			}
		}
	}
}
