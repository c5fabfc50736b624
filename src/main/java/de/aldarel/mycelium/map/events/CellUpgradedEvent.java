/*
 * Event for a cell changing type, keeping the type it had before.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;

public class CellUpgradedEvent extends CellEvent
{
	private final CellType oldType;

	public CellUpgradedEvent(final Cell cell, final CellType oldType)
	{
		super(cell);
		this.oldType = oldType;
	}

	@API
	public CellType getNewType()
	{
		// Taken from the cell when called, so it is the cell's current type.
		return cell.type;
	}

	@API
	public CellType getOldType()
	{
		return oldType;
	}
}
