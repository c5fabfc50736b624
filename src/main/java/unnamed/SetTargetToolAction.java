/*
 * Switches the map's left tool to ToolType.TARGET when run.
 */
package unnamed;

import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;

public class SetTargetToolAction implements Runnable
{
	final GameLoop loop;
	private final HexagonMap map;

	public SetTargetToolAction(final GameLoop loop, final HexagonMap map)
	{
		this.loop = loop;
		this.map = map;
	}

	@Override
	public void run()
	{
		map.setLeftTool(ToolType.TARGET);
	}
}
