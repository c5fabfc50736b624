/*
 * Toggles the map's pause state on each key-down it receives, unless pause is locked.
 */
package unnamed;

import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;

public class PauseKeyListener implements KeyDownListener
{
	final GameLoop loop;
	private final HexagonMap map;

	public PauseKeyListener(final GameLoop loop, final HexagonMap map)
	{
		this.loop = loop;
		this.map = map;
	}

	@Override
	public boolean onKeyDown(final int key, final char character, final KeyboardState keyboard)
	{
		// Returns true only when it toggled; while pauseLocked is set it returns false and changes
		// nothing.
		if (!map.pauseLocked)
		{
			map.paused = !map.paused;
			return true;
		}
		return false;
	}
}
