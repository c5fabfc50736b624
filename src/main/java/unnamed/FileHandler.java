/*
 * Callback for one file found on disk, given the registry, the path split into parts, and the File
 * itself.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileHandler
{
	public void handleFile(ResourceRegistry registry, String[] path, File file) throws IOException;
}
