/*
 * Factory that ResourceRegistry maps to the gz extension; create wraps the given source in a
 * GzipSource through CompressedSource.compressGzip.
 */
package unnamed;

import de.aldarel.utils.factories.ParametrizedFactory;

class GzipSourceFactory implements ParametrizedFactory<ResourceSource, ResourceSource>
{
	final ResourceRegistry registry;

	GzipSourceFactory(ResourceRegistry registry) {
		this.registry = registry;
	}


	@Override
	public ResourceSource create(final ResourceSource source)
	{
		return CompressedSource.compressGzip(source);
	}
}
