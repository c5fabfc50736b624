/*
 * Builds plugin archives in a temporary folder and checks that the loader registers the plugin
 * whose class it can load. The one whose class is missing is passed over without stopping the
 * rest. Both archives carry the compiled CountingPlugin class, so only the class named in
 * plugin.yml differs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.aldarel.modding.Plugin;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginLoaderTest
{
	/**
	 * Counts register calls in static fields, since the loader creates the instance itself.
	 */
	public static class CountingPlugin extends Plugin
	{
		static int registered;
		static CountingPlugin last;

		@Override
		public void register()
		{
			registered++;
			last = this;
		}
	}

	@Test
	void loadsPluginsAndSkipsBrokenOnes(@TempDir final File dir) throws Exception
	{
		jar(new File(dir, "broken.jar"), "name: broken\nclass: missing.Plugin\nversion: 1\n");
		jar(new File(dir, "counting.zip"), "name: counting\nclass: " + CountingPlugin.class.getName() + "\nversion: 2\n");
		// A .zip loads like a .jar, and registered is 1 because broken is skipped. getVersion
		// gives the version from plugin.yml, and a config.yml appears in a folder named after the
		// plugin.
		new PluginLoader(dir).loadPlugins();
		assertEquals(1, CountingPlugin.registered);
		assertEquals("2", CountingPlugin.last.getVersion());
		assertTrue(new File(dir, "counting/config.yml").isFile());
	}

	/** A plugin jar: the plugin.yml and the class of this test's plugin. */
	private static void jar(final File file, final String pluginYml) throws Exception
	{
		// The class bytes are copied from the test classpath under their package path, so the
		// loader finds them inside the archive.
		final String classFile = CountingPlugin.class.getName().replace('.', '/') + ".class";
		try (final ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file)))
		{
			zip.putNextEntry(new ZipEntry("plugin.yml"));
			zip.write(pluginYml.getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry(classFile));
			zip.write(CountingPlugin.class.getResourceAsStream("/" + classFile).readAllBytes());
		}
	}
}
