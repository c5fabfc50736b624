/*
 * Scrolls the map along y by the negated arrow-key speed for each key-hold event. The speed is
 * read from the config on every event, and nothing scrolls while the map is pause-locked.
 */
package unnamed;

import de.aldarel.keyboard.KeyHoldListener;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;

public class MapScrollNegativeYListener implements KeyHoldListener
{
	final GameLoop gameLoop;

	private final HexagonMap map;

	public MapScrollNegativeYListener(final GameLoop gameLoop, final HexagonMap map)
	{
		this.gameLoop = gameLoop;
		this.map = map;
	}

	@Override
	public boolean onKeyHold(final int keyCode)
	{
		if (!map.pauseLocked)
		{
			map.scrollVertically(-GameLoop.getGameApplication(gameLoop).getConfig().scrollSpeedArrowKeys);
			return true;
		}
		else
			return false;
	}
}
