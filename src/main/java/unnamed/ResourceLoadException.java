/*
 * Signals that a resource could not be loaded, optionally carrying the cause; DefaultResourceCache
 * throws it when its default fails to load.
 */
package unnamed;

public class ResourceLoadException extends ResourceException
{
	public ResourceLoadException(final String message)
	{
		super(message);
	}

	public ResourceLoadException(final String message, final Throwable cause)
	{
		super(message, cause);
	}
}
