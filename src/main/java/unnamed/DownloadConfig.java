package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

// One line of the download list: <url>;<local path>;<byte length>
public class DownloadConfig
{
	private final URL url;
	private final File file;
	private final long length;

	/**
	 * parts needs at least three entries. A non-numeric length throws NumberFormatException, which
	 * is unchecked.
	 */
	public DownloadConfig(final String[] parts) throws MalformedURLException
	{
		url = new URL(parts[0]);
		file = new File(parts[1]);
		// Trimming tolerates whitespace or a line break after the length.
		length = Long.parseLong(parts[2].trim());
		// Creates the target's parent directories as soon as the line is parsed; failure is not
		// checked.
		file.getAbsoluteFile().getParentFile().mkdirs();
	}

	public URL getUrl()
	{
		return url;
	}

	public File getFile()
	{
		return file;
	}

	// The byte length of the file, the progress counts bytes
	public long getLength()
	{
		return length;
	}
}
