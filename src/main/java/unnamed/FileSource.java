/*
 * Reads a plain file from disk by joining the path parts with '/'. It reports depth 0 and type
 * FILE. ArchiveSource reuses path as the location of the archive file.
 */
package unnamed;

import de.aldarel.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileSource extends ResourceSource
{
	protected final String[] path;

	public FileSource(final String[] path)
	{
		this.path = path;
	}

	@Override
	public int depth()
	{
		return 0;
	}

	@Override
	public SourceType getType()
	{
		return SourceType.FILE;
	}

	@Override
	public InputStream openStream() throws IOException
	{
		return new FileInputStream(new File(Utils.join(path, '/')));
	}
}
