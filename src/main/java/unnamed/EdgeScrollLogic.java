/*
 * Scrolls the map each logic tick while the mouse cursor is within 25 pixels of a window edge, at
 * the configured mouse scroll speed, unless the map is pause-locked.
 */
package unnamed;

import de.aldarel.Logic;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class EdgeScrollLogic implements Logic
{
	final GameLoop gameLoop;
	private final HexagonMap map;

	public EdgeScrollLogic(GameLoop gameLoop, HexagonMap map)
	{
		this.gameLoop = gameLoop;
		this.map = map;
	}

	@Override
	public void doLogic()
	{
		if (!map.pauseLocked)
		{
			final int x = Mouse.getX();
			final int y = Mouse.getY();
			if (x <= 25)
				map.scrollHorizontally(-GameLoop.getGameApplication(gameLoop).getConfig().scrollSpeedMouse);
			else if (x >= Display.getWidth() - 25)
				map.scrollHorizontally(GameLoop.getGameApplication(gameLoop).getConfig().scrollSpeedMouse);
			// LWJGL measures mouse y from the bottom of the window, so a cursor near the bottom
			// edge scrolls by a positive amount.
			if (y <= 25)
				map.scrollVertically(GameLoop.getGameApplication(gameLoop).getConfig().scrollSpeedMouse);
			else if (y >= Display.getHeight() - 25)
				map.scrollVertically(-GameLoop.getGameApplication(gameLoop).getConfig().scrollSpeedMouse);
		}
	}
}
