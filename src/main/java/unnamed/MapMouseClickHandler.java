/*
 * Forwards mouse clicks to the hex map unless the map is pause-locked. While locked it returns
 * false without passing the click on.
 */
package unnamed;

import de.aldarel.gui.MouseEventHandler;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;

public class MapMouseClickHandler implements MouseEventHandler
{
	final GameLoop gameLoop;

	private final HexagonMap map;

	public MapMouseClickHandler(final GameLoop gameLoop, final HexagonMap map)
	{
		this.gameLoop = gameLoop;
		this.map = map;
	}

	@Override
	public boolean handleMouseClick(final int x, final int y, final int button, final boolean pressed)
	{
		if (!map.pauseLocked)
			return map.handleMouseClick(x, y, button, pressed);
		else
			return false;
	}
}
