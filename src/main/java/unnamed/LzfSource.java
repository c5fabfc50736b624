/*
 * Decompresses LZF data from the wrapped source, opening a new wrapped stream on each openStream
 * call.
 */
package unnamed;

import com.ning.compress.lzf.LZFInputStream;

import java.io.IOException;
import java.io.InputStream;

class LzfSource extends CompressedSource
{
	LzfSource(final ResourceSource wrapped)
	{
		super(wrapped);
	}

	@Override
	public InputStream openStream() throws IOException
	{
		return new LZFInputStream(wrapped.openStream());
	}
}
