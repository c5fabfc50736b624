package de.aldarel.mycelium.map.tools;

import de.aldarel.API;
import de.aldarel.mycelium.tiles.Tile;

/**
 * Interface for handling click events on a {@link HexagonMap}.
 */
@API
public interface MapTool
{
	/**
	 * @param tile The Tile which was clicked.
	 */
	public void handleClick(Tile tile);
}
