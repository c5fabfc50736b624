/*
 * Guava CacheLoader for a loading cache keyed by File. load delegates to openZip, which opens the
 * archive for reading and throws IOException if it cannot.
 */
package unnamed;

import com.google.common.cache.CacheLoader;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class ZipFileLoader extends CacheLoader<File, ZipFile>
{
	@Override
	public ZipFile load(final File key) throws Exception
	{
		return openZip(key);
	}

	public ZipFile openZip(final File file) throws IOException
	{
		return new ZipFile(file);
	}
}
