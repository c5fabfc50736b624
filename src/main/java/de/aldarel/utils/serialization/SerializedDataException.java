/*
 * IOException that DataNode throws when a path holds the wrong kind of value.
 */
package de.aldarel.utils.serialization;

import java.io.IOException;

public class SerializedDataException extends IOException
{
	public SerializedDataException(final String message)
	{
		super(message);
	}

	public SerializedDataException(final String message, final Throwable cause)
	{
		super(message, cause);
	}
}
