/*
 * Event for a cell changing owner, keeping the previous owner alongside the cell.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.map.Player;

public class CellConqueredEvent extends CellEvent
{
	private final Player oldOwner;

	public CellConqueredEvent(final Cell cell, final Player oldOwner)
	{
		super(cell);
		this.oldOwner = oldOwner;
	}

	@API
	public Player getNewOwner()
	{
		// Read from the cell on each call, not stored at construction.
		return cell.owner;
	}

	@API
	public Player getOldOwner()
	{
		return oldOwner;
	}
}
