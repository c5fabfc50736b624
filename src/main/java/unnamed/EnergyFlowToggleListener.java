/*
 * Key handler that flips whether the map draws energy flow on each key press it receives, and
 * always reports the key as handled.
 */
package unnamed;

import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;

public class EnergyFlowToggleListener implements KeyDownListener
{
	final GameLoop gameLoop;

	private final HexagonMap map;

	public EnergyFlowToggleListener(final GameLoop gameLoop, final HexagonMap map)
	{
		this.gameLoop = gameLoop;
		this.map = map;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final char character, final KeyboardState state)
	{
		map.setShowEnergyFlow(!map.isShowEnergyFlow());
		return true;
	}
}
