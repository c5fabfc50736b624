/*
 * Predicate that rejects resource names ending in one of ResourceRegistry's excluded extensions,
 * using case-sensitive suffix matching.
 */
package unnamed;

import java.util.function.Predicate;

class ExcludedExtensionFilter implements Predicate
{
	final ResourceRegistry registry;

	ExcludedExtensionFilter(ResourceRegistry registry)
	{
		this.registry = registry;
	}

	@Override
	public boolean test(final Object input)
	{
		// The input is cast to String, so any other type throws ClassCastException.
		return isIncluded((String)input);
	}

	public boolean isIncluded(final String name)
	{
		for (final String ex : ResourceRegistry.excludedExtensions)
		{
			if (name.endsWith(ex))
			{
				return false;
			}
		}
		return true;
	}
}
