/*
 * Resource exception carrying only a message, for a resource that was not found.
 */
package unnamed;

public class ResourceNotFoundException extends ResourceException
{
	public ResourceNotFoundException(final String message)
	{
		super(message);
	}
}
