package de.aldarel.modding;

import de.aldarel.API;

/**
 * Implemented by Plugin, whose register may throw PluginException.
 */
@API
public interface Registerable
{
	/**
	 * Tells the {@link Registerable} to register itself.
	 * 
	 * @throws PluginException
	 *             Gets thrown, when the registration fails.
	 */
	void register() throws PluginException;
}
