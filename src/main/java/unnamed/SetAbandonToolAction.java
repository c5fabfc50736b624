/*
 * Switches the map's left tool to ToolType.ABANDON when run.
 */
package unnamed;

import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;

public class SetAbandonToolAction implements Runnable
{
	final GameLoop loop;
	private final HexagonMap map;

	public SetAbandonToolAction(final GameLoop loop, final HexagonMap map)
	{
		this.loop = loop;
		this.map = map;
	}

	@Override
	public void run()
	{
		map.setLeftTool(ToolType.ABANDON);
	}
}
