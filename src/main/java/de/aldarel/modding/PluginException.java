/*
 * Checked exception for failed plugin registration, carrying a message and optional cause.
 */
package de.aldarel.modding;

import de.aldarel.API;

@API
public class PluginException extends Exception
{
	public PluginException(String message)
	{
		super(message);
	}

	public PluginException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
