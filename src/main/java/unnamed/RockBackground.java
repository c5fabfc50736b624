/*
 * Game-screen backdrop that tiles a rock texture over the whole display and scrolls it with the
 * map for a parallax effect; it has no per-tick logic.
 */
package unnamed;

import de.aldarel.loop.Background;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class RockBackground implements Background
{
	private final Texture rockTexture;
	final GameLoop loop;
	private final HexagonMap map;

	public RockBackground(final GameLoop loop, final HexagonMap map)
	{
		this.loop = loop;
		this.map = map;
		rockTexture = Resources.getTexture("img/tiles/rock");
	}

	@Override
	public void doLogic()
	{
	}

	@Override
	public void render()
	{
		Draw.resetColor();
		rockTexture.setWrap(GL11.GL_REPEAT);
		// The texture moves at 0.825 of the map's scroll, so it lags behind the tiles; e.g. a map
		// offset of 400 pixels shifts the rock by 330.
		Draw.drawTexture(rockTexture, 0, 0, Display.getWidth(), Display.getHeight(), (int) (map.getPixelOffsetX() * 0.825f), (int) (map.getPixelOffsetY() * 0.825f));
	}
}
