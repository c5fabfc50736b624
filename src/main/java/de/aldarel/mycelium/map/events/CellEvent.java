/*
 * Base for events about one cell; the map is reached through the cell's tile rather than stored
 * separately.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.events.Event;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.map.HexagonMap;

abstract public class CellEvent implements Event
{
	protected final Cell cell;

	public CellEvent(final Cell cell)
	{
		this.cell = cell;
	}

	@API
	public Cell getCell()
	{
		return cell;
	}

	@API
	public HexagonMap getHexMap()
	{
		return cell.tile.hexMap;
	}
}
