/*
 * Starts downgrading the context menu's cell to a chosen cell type, then hides the menu.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.cells.constructions.CellDowngrade;

class DowngradeCellTask implements Runnable
{
	final DowngradeMenuListener menuItem;
	private final TileContextMenu menu;
	private final CellType cellType;

	DowngradeCellTask(DowngradeMenuListener menuItem, TileContextMenu menu, CellType cellType)
	{
		this.menuItem = menuItem;
		this.menu = menu;
		this.cellType = cellType;
	}

	@Override
	public void run()
	{
		Cell cell = menu.getTile().cell;
		// Runs only for the local player's cell with no construction in progress; the downgrade
		// takes the current type's build time, not the target type's.
		if (cell.owner == cell.tile.hexMap.localPlayer && !cell.isConstructing()) cell.setConstruction(new CellDowngrade(cellType, cell.type.buildTime));
		menu.setVisible(false);
	}
}
