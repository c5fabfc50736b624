/*
 * Runs when the graphics options dialog is confirmed. It saves the chosen display mode, fullscreen
 * and vsync through the config, and restarts the application via mainClass only when
 * saveDisplaySettings reports a write. An IOException while saving is shown as a message, logged,
 * and no restart happens.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;

import java.io.IOException;

class ResolutionChangeTask implements Runnable
{
	private final ApplicationConfig config;
	private final Slider displayModeBox;
	private final Checkbox fullscreenBox;
	private final Checkbox vsyncBox;
	private final Class mainClass;

	ResolutionChangeTask(final ApplicationConfig config, final Slider displayModeBox, final Checkbox fullscreenBox, final Checkbox vsyncBox, final Class mainClass)
	{
		this.config = config;
		this.displayModeBox = displayModeBox;
		this.fullscreenBox = fullscreenBox;
		this.vsyncBox = vsyncBox;
		this.mainClass = mainClass;
	}

	@Override
	public void run()
	{
		try
		{
			if (config.saveDisplaySettings(displayModeBox, fullscreenBox, vsyncBox))
				Utils.restart(mainClass);
		}
		catch (final IOException e)
		{
			Loop.message("Failed to change resolution: " + e.getMessage());
			Log.severe("Failed to change resolution: ", e);
		}
	}
}
