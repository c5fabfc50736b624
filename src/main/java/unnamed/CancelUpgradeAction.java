/*
 * Click handler for the cancel-upgrade menu entry: it replaces the clicked cell's pending
 * CellUpgrade with an UpgradeRevert built from it, then hides the menu.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.constructions.CellUpgrade;

class CancelUpgradeAction implements Runnable
{
	final CancelUpgradeMenuItem menuItem;
	private final TileContextMenu menu;

	CancelUpgradeAction(CancelUpgradeMenuItem menuItem, TileContextMenu menu)
	{
		this.menuItem = menuItem;
		this.menu = menu;
	}

	@Override
	public void run()
	{
		Cell cell = menu.getTile().cell;
		// Only a cell owned by the local player whose upgrade is a CellUpgrade is changed;
		// otherwise the menu is just hidden.
		if (cell.owner == cell.tile.hexMap.localPlayer && cell.upgrade instanceof CellUpgrade) cell.setConstruction(new UpgradeRevert((CellUpgrade)cell.upgrade));
		menu.setVisible(false);
	}
}
