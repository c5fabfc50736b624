/*
 * Saves the map when its key is pressed, or shows a message if the map reports it can't be saved.
 * onKeyDown returns true either way.
 */
package unnamed;

import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;

public class SaveGameKeyListener implements KeyDownListener
{
	final GameLoop gameLoop;
	private final HexagonMap map;

	public SaveGameKeyListener(GameLoop gameLoop, HexagonMap map)
	{
		this.gameLoop = gameLoop;
		this.map = map;
	}

	@Override
	public boolean onKeyDown(int key, char c, KeyboardState info)
	{
		if (map.isSaveable())
			map.save();
		else
			Loop.message("You can't save this game");
		return true;
	}
}
