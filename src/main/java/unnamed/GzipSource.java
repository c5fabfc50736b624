/*
 * Decompresses gzip data from the wrapped source, opening a new wrapped stream on each openStream
 * call.
 */
package unnamed;

import com.ning.compress.gzip.OptimizedGZIPInputStream;

import java.io.IOException;
import java.io.InputStream;

class GzipSource extends CompressedSource
{
	GzipSource(final ResourceSource wrapped)
	{
		super(wrapped);
	}

	@Override
	public InputStream openStream() throws IOException
	{
		return new OptimizedGZIPInputStream(wrapped.openStream());
	}
}
