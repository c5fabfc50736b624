/*
 * Reads display, frame rate, sound volume, native library and data location settings once into
 * final fields, from a config file plus two bundled property resources, and writes display
 * settings back. Width, height and fullscreen default to the default screen's current mode and
 * whether it supports fullscreen. saveDisplaySettings stores the chosen values and writes the file
 * only when isModified reports a change, returning whether it did.
 */
package unnamed;

import de.aldarel.utils.config.PropertiesConfig;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.util.List;

import org.lwjgl.opengl.DisplayMode;

public abstract class ApplicationConfig extends PropertiesConfig
{
	public final boolean fullscreen, vsync;
	public final int width, height, framerate;
	public final String lwjglNatives;
	public final List<File> dataDirs, dataPacks;
	public final float soundVolume;

	public ApplicationConfig(final File configFile) throws IOException
	{
		// The properties loaded from core.properties are handed to the loading of
		// default.properties, and that result goes to the base class together with the config
		// file.
		super(configFile, loadPropertiesFromResource("default.properties", loadPropertiesFromResource("core.properties")));
		final GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		width = getInt("width", device.getDisplayMode().getWidth());
		height = getInt("height", device.getDisplayMode().getHeight());
		framerate = getInt("framerate", 60);
		fullscreen = getBoolean("fullscreen", device.isFullScreenSupported());
		vsync = getBoolean("vsync");
		lwjglNatives = get("lwjglNatives");
		dataDirs = getFileList("dataDirs");
		dataPacks = getFileList("dataPacks");
		soundVolume = getFloat("soundVolume");
	}

	public boolean saveDisplaySettings(final ValueProvider<DisplayMode> displayModeProvider, final ValueProvider<Boolean> fullscreenProvider, final ValueProvider<Boolean> vsyncProvider) throws IOException
	{
		final DisplayMode displayMode = displayModeProvider.getValue();
		set("width", displayMode.getWidth());
		set("height", displayMode.getHeight());
		set("fullscreen", fullscreenProvider.getValue().booleanValue());
		set("vsync", vsyncProvider.getValue().booleanValue());
		if (isModified())
		{
			save();
			return true;
		}
		return false;
	}
}
