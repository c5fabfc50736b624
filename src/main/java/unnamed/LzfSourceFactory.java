/*
 * Factory that wraps each ResourceSource it receives via CompressedSource.compressLzf.
 */
package unnamed;

import de.aldarel.utils.factories.ParametrizedFactory;

class LzfSourceFactory implements ParametrizedFactory
{
	final ResourceRegistry collector;

	LzfSourceFactory(ResourceRegistry collector)
	{
		this.collector = collector;
	}

	public ResourceSource transform(ResourceSource original)
	{
		return CompressedSource.compressLzf(original);
	}

	@Override
	public Object create(Object param)
	{
		// A parameter that is not a ResourceSource throws ClassCastException.
		return transform((ResourceSource) param);
	}
}
