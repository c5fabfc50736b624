/*
 * Accepts files by name suffix only, case-sensitively: names ending in .jar or .zip.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class PluginFileFilter implements FilenameFilter
{
	PluginFileFilter(final PluginLoader owner)
	{
		this.owner = owner;
	}

	final PluginLoader owner;

	@Override
	public boolean accept(final File dir, final String name)
	{
		return name.endsWith(".jar") || name.endsWith(".zip");
	}
}
