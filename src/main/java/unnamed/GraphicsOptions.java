/*
 * Builds the graphics options dialog: a choice list of display modes, fullscreen and vsync
 * checkboxes seeded from the config, and a hint naming the config file. Confirming the dialog runs
 * a ResolutionChangeTask over these controls. getDisplayModes keeps only 60 Hz modes, one per
 * resolution, sorted by width then height. When no mode qualifies, an error dialog is returned
 * instead.
 */
package unnamed;

import de.aldarel.gui.Alignment;
import de.aldarel.gui.Container;
import de.aldarel.gui.Dialog;
import de.aldarel.gui.Label;
import de.aldarel.resources.Resources;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class GraphicsOptions
{
	public static Dialog createGraphicsOptionsDialog(final ApplicationConfig config, final Class<?> mainClass) throws LWJGLException
	{
		final List<DisplayMode> allowedDisplayModes = getDisplayModes();
		// The error text reports 0 of all available modes, e.g. 0/12, and points to editing the
		// config file by hand.
		if (allowedDisplayModes.isEmpty())
			return Dialog.createErrorDialog(Dialog.createContainer("No suitable display mode found (0/" + Display.getAvailableDisplayModes().length + ").", "You may change the resolution manually in the " + config.getConfigFile().getName() + " file."), null);
		final Slider<DisplayMode> displayModeBox = new ChoiceList<>(allowedDisplayModes);
		displayModeBox.setValue(Display.getDisplayMode());
		final Checkbox fullscreenSetBox = new Checkbox("Fullscreen", config.fullscreen);
		final Checkbox vsyncSetBox = new Checkbox("VSync", config.vsync);
		return Dialog.createOKCancelDialog(Dialog.createContainer(new Label("Graphic Options", GuiAssets.boldFont), "Display resolution:", displayModeBox, new Container(fullscreenSetBox, vsyncSetBox).layoutHorizontal().setAlignment(Alignment.LEFT), new SpacerElement(20), new Label("You may change all options manually in the config file (\"" + config.getConfigFile().getAbsoluteFile().getParentFile().getName() + '/' + config.getConfigFile().getName() + "\"). Don't worry about messing things up, you can reset the config anytime by either deleting the whole file, or just the modified lines.", Resources.getFont(null), 400)), new ResolutionChangeTask(config, displayModeBox, fullscreenSetBox, vsyncSetBox, mainClass));
	}

	private static List<DisplayMode> getDisplayModes() throws LWJGLException
	{
		// Keyed by resolution, so modes that differ only in colour depth collapse to one entry.
		final Map<Dimension, DisplayMode> displayModes = new HashMap<>();
		for (final DisplayMode mode : Display.getAvailableDisplayModes())
		{
			if (mode.getFrequency() == 60)
			{
				final Dimension dimension = new Dimension(mode.getWidth(), mode.getHeight());
				// Keeps the deepest colour mode: 1920x1080 at 16 and then 32 bits ends with the
				// 32-bit one; on equal depth the first one seen stays.
				if (!displayModes.containsKey(dimension) || (displayModes.get(dimension)).getBitsPerPixel() < mode.getBitsPerPixel())
					displayModes.put(dimension, mode);
			}
		}
		final List<DisplayMode> modes = new ArrayList<>(displayModes.values());
		// Orders by width, then height: 1280x720, 1280x1024, 1920x1080.
		Collections.sort(modes, (mode1, mode2) -> {
			if (mode1.getWidth() != mode2.getWidth())
				return mode1.getWidth() - mode2.getWidth();
			return mode1.getHeight() - mode2.getHeight();
		});
		return modes;
	}
}
