/*
 * Checks that ApplicationConfig writes display settings only when the running mode differs from
 * what the user file and the defaults already give. When it does write, the file gets only the
 * four display keys. Each {} subclass is a fresh config loaded from the file, and
 * saveDisplaySettings takes suppliers for mode, fullscreen and vsync and returns whether it wrote.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.DisplayMode;

class GraphicOptionsTest
{
	@Test
	void displaySettingsAreSavedOnlyWhenChanged(@TempDir final File dir) throws Exception
	{
		// Without the keys the game runs with the screen's mode: OK with it writes nothing
		final File fresh = new File(dir, "fresh.properties");
		// The config is handed its own loaded values, so nothing differs and the missing file must
		// stay missing.
		final ApplicationConfig running = new ApplicationConfig(fresh) {};
		assertFalse(running.saveDisplaySettings(() -> new DisplayMode(running.width, running.height), () -> running.fullscreen, () -> running.vsync));
		assertFalse(fresh.exists());

		final File file = new File(dir, "mycelium.properties");
		final String text = "width=800\nheight=600\nfullscreen=false\n";
		Files.writeString(file.toPath(), text);
		// vsync=true comes from default.properties
		assertFalse(new ApplicationConfig(file) {}.saveDisplaySettings(() -> new DisplayMode(800, 600), () -> false, () -> true));
		assertEquals(text, Files.readString(file.toPath()));

		final ApplicationConfig config = new ApplicationConfig(file) {};
		// A new mode is saved and returns true; the same call again finds nothing new and returns
		// false.
		assertTrue(config.saveDisplaySettings(() -> new DisplayMode(1024, 768), () -> true, () -> false));
		assertFalse(config.saveDisplaySettings(() -> new DisplayMode(1024, 768), () -> true, () -> false));
		final Properties written = new Properties();
		written.load(new StringReader(Files.readString(file.toPath())));
		assertEquals(Set.of("width", "height", "fullscreen", "vsync"), written.stringPropertyNames()); // no defaults
		// Reloading the file proves the saved values win over the defaults.
		final ApplicationConfig saved = new ApplicationConfig(file) {};
		assertEquals(List.of(1024, 768, true, false), List.of(saved.width, saved.height, saved.fullscreen, saved.vsync));
	}
}
