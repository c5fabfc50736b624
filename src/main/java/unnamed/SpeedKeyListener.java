/*
 * Sets the map's game speed from the pressed key code as a power of two centred on key 6.
 */
package unnamed;

import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;

public class SpeedKeyListener implements KeyDownListener
{
	final GameLoop gameLoop;
	private final HexagonMap map;

	public SpeedKeyListener(GameLoop gameLoop, HexagonMap map)
	{
		this.gameLoop = gameLoop;
		this.map = map;
	}

	@Override
	public boolean onKeyDown(int key, char c, KeyboardState info)
	{
		// Key 6 gives 1, each key lower halves the speed and each higher doubles it: key 3 gives
		// 1/8 and key 8 gives 4.
		int value = key - 1;
		if (value < 5)
			map.setGameSpeed(1f / (1 << (5 - value)));
		else if (value > 5)
			map.setGameSpeed(1 << (value - 5));
		else
			map.setGameSpeed(1f);
		return true;
	}
}
