/*
 * Reads the game's settings from a configuration file through the inherited get, getInt,
 * getBoolean, getFloat, getList and getEnum lookups and exposes each as a field. Field
 * initialisers run after super(configFile) returns, so every lookup sees the loaded file. The
 * two-argument lookups supply a default.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

public class GameConfig extends ApplicationConfig
{
	/**
	 * A malformed value throws MalformedURLException, an IOException the constructor already
	 * declares.
	 */
	public final URL updateTrackerUrl = new URL(get("updateTracker"));

	public final String username = get("username");

	public String passphrase = get("passphrase");

	public final int scrollSpeedMouse = getInt("scrollSpeedMouse");

	public final int scrollSpeedArrowKeys = getInt("scrollSpeedArrowKeys");

	public final boolean repeatTileBackgrounds = getBoolean("tiles.repeatTileBackgrounds");

	public final boolean animatedWater = getBoolean("tiles.water.animated");

	public final OwnershipFilter renderBasicCells = getEnum("map.renderBasicCells", OwnershipFilter.ALL);

	public final OutlineRendererFactory outline = getEnum("outline", RenderMode.BEZIER2);

	public final int outlineBezierAccuracy = getInt("outline.bezier.accuracy");

	public final byte outlineGradientIntensity;

	public final float outlineGradientWidth = getFloat("outline.gradient.width");

	public final String loadingIcon;

	public final List<String> logos;

	public final boolean cursorSoftware;

	public final boolean devMode;

	public final boolean hudAtTop = getBoolean("hudAtTop", true);

	public GameConfig(File configFile) throws IOException
	{
		super(configFile);
		// The cast keeps only the low eight bits, so a setting of 200 is stored as -56.
		outlineGradientIntensity = (byte)getInt("outline.gradient.intensity");
		logos = getList("logos");
		loadingIcon = get("loadingIcon");
		cursorSoftware = getBoolean("cursor.software");
		devMode = getBoolean("dev");
	}
}
