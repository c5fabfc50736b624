/*
 * Menu action that starts upgrading the context menu's cell to one fixed type, then hides the
 * menu.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.cells.constructions.CellUpgrade;

class UpgradeAction implements Runnable
{
	final UpgradeMenuListener listener;

	private final TileContextMenu controller;

	private final CellType type;

	UpgradeAction(final UpgradeMenuListener listener, final TileContextMenu controller, final CellType type)
	{
		this.listener = listener;
		this.controller = controller;
		this.type = type;
	}

	@Override
	public void run()
	{
		final Cell cell = controller.getTile().cell;
		// The upgrade starts only for a cell of the local player that is not already constructing;
		// the menu closes either way.
		if (cell.owner == cell.tile.hexMap.localPlayer && !cell.isConstructing())
			cell.setConstruction(new CellUpgrade(type));
		controller.setVisible(false);
	}
}
