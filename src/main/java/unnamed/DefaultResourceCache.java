/*
 * Named cache that loads entries on demand through loadResource. It falls back to a default value
 * when a name is null, fails to load, or loads as null. The default is either loaded by name up
 * front, which fails construction if it cannot be loaded, or passed in directly.
 */
package unnamed;

import de.aldarel.utils.logging.Log;

public abstract class DefaultResourceCache<T> extends NamedCache<T>
{
	public DefaultResourceCache(final String defaultResourceName, final boolean cacheDefault) throws ResourceLoadException
	{
		super(null, cacheDefault);
		try
		{
			final T loadedResource = loadResource(defaultResourceName);
			if (loadedResource == null)
			{
				throw new ResourceLoadException("Failed to load " + getClass().getSimpleName() + " default resource '" + "data/" + defaultResourceName + "'");
			}
			fallback = loadedResource;
			put(defaultResourceName, loadedResource);
		}
		catch (final Exception e)
		{
			// This catch also receives the ResourceLoadException thrown just above, so a null
			// default ends up wrapped inside a second exception with the same message.
			throw new ResourceLoadException("Failed to load " + getClass().getSimpleName() + " default resource '" + "data/" + defaultResourceName + "'", e);
		}
	}

	public DefaultResourceCache(final T fallbackResource, final boolean cacheDefault)
	{
		super(fallbackResource, cacheDefault);
	}

	@Override
	public T get(final String name)
	{
		if (name == null)
		{
			return fallback;
		}
		T entry = entries.get(name);
		if (entry == null)
		{
			try
			{
				entry = loadResource(name);
				// A null load result is cached as the fallback, so later gets for this name skip
				// loadResource.
				if (entry == null) entry = fallback;
				put(name, entry);
			}
			catch (final Exception e)
			{
				Log.warning("Failed to load " + (fallback != null ? fallback.getClass().getSimpleName() + " " : "") + "'" + "data/" + name + "'", e);
				entry = fallback;
				// The fallback is cached for the failed name only if one exists; with no fallback,
				// null is returned and the next get retries the load.
				if (entry != null) put(name, entry);
			}
		}
		return entry;
	}

	protected abstract T loadResource(String name) throws Exception;
}
