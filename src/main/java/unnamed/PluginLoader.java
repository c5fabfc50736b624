/*
 * Finds .jar and .zip archives in a plugin folder and creates one plugin object from each. The
 * constructor creates the folder if needed and builds a single URLClassLoader over every archive
 * found, so loadPlugins can load only what existed at construction. Each archive names its class
 * in a plugin.yml at its root. A failure with one archive is logged, and the rest still load.
 */
package unnamed;

import de.aldarel.modding.Plugin;
import de.aldarel.modding.PluginException;
import de.aldarel.modding.Registerable;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginLoader
{
	private final File[] pluginFiles;
	private final URLClassLoader pluginClassLoader;

	public PluginLoader(final File folder) throws MalformedURLException
	{
		folder.mkdirs();
		pluginFiles = folder.listFiles(new PluginFileFilter(this));
		final URL[] urls = new URL[pluginFiles.length];
		for (int i = 0; i < pluginFiles.length; i++)
			urls[i] = pluginFiles[i].toURI().toURL();
		pluginClassLoader = new URLClassLoader(urls);
	}

	public void loadPlugins()
	{
		for (final File file : pluginFiles)
			try
			{
				try (final ZipFile zipFile = new ZipFile(file))
				{
					final ZipEntry definitionEntry = zipFile.getEntry("plugin.yml");
					if (definitionEntry == null) throw new FileNotFoundException("plugin.yml");

					try (final InputStream is = zipFile.getInputStream(definitionEntry))
					{
						final DataNode pluginDef = YamlUtils.read(is);
						final String pluginName = pluginDef.getString("name");
						final String pluginClassName = pluginDef.getString("class");
						final String pluginVersion = pluginDef.getString("version");
						// The class needs an accessible no-argument constructor for newInstance.
						final Object plugin = pluginClassLoader.loadClass(pluginDef.getString("class")).newInstance();
						if (!(plugin instanceof Registerable))
							throw new PluginException("Can't load " + file.getName() + ", " + pluginClassName + " is no instance of " + Registerable.class.getName());
						// A Plugin is initialised before register, with a data folder named after
						// the plugin beside its archive: plugins/foo.jar named Foo gets
						// plugins/Foo.
						if (plugin instanceof Plugin)
							((Plugin)plugin).initialize(new File(file.getParentFile(), pluginName), file, pluginName, pluginVersion);
						((Registerable)plugin).register();
						Log.info("Plugin " + pluginName + " v" + pluginVersion + " loaded");
					}
				}
			}
			catch (final Exception ex)
			{
				Log.warning("Could not load mod " + file.getName() + ":", ex);
			}
	}
}
