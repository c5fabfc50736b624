/*
 * Base for sources that decompress the bytes of another source. The type is taken from the wrapped
 * source, and the static helpers build the gzip or LZF wrapper.
 */
package unnamed;

public abstract class CompressedSource extends ResourceSource
{
	protected final ResourceSource wrapped;

	public CompressedSource(final ResourceSource wrapped)
	{
		this.wrapped = wrapped;
	}

	@Override
	public int depth()
	{
		// Each compression layer adds one, so a gzip wrapper around a plain FileSource reports
		// depth 1.
		return wrapped.depth() + 1;
	}

	@Override
	public SourceType getType()
	{
		return wrapped.getType();
	}

	@Override
	public String toString()
	{
		return super.toString() + "<-" + wrapped.toString();
	}

	/*
	 * Static utils
	 */
	public static ResourceSource compressGzip(final ResourceSource source)
	{
		return new GzipSource(source);
	}

	public static ResourceSource compressLzf(final ResourceSource source)
	{
		return new LzfSource(source);
	}
}
