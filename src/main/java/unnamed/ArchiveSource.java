/*
 * Reads one entry out of a zip archive on disk. The inherited path names the archive file and
 * archivePath names the entry inside it, both joined with '/'. The depth given to the constructor
 * is reported unchanged for ranking in compareSource.
 */
package unnamed;

import de.aldarel.resources.Resources;
import de.aldarel.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

public class ArchiveSource extends FileSource
{
	private final String[] archivePath;
	private final int depth;

	public ArchiveSource(final String[] path, final String[] archivePath, final int depth)
	{
		super(path);
		this.archivePath = archivePath;
		this.depth = depth;
	}

	@Override
	public int depth()
	{
		return depth;
	}

	@Override
	public SourceType getType()
	{
		return SourceType.ARCHIV;
	}

	@Override
	public InputStream openStream() throws IOException
	{
		try
		{
			// The ZipFile comes from Resources.getZipFile and is not closed here; only the entry
			// stream is handed to the caller.
			final ZipFile zipFile = Resources.getZipFile(new File(Utils.join(path, '/')));
			return zipFile.getInputStream(zipFile.getEntry(Utils.join(archivePath, '/')));
		}
		catch (final IOException e)
		{
			throw new IOException("Failed to get ZipFile from cache: ", e);
		}
	}
}
