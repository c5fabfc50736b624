/*
 * Listens for context-menu requests and offers one "Cancel Upgrade" label, whose left click runs a
 * CancelUpgradeAction on the same menu.
 */
package unnamed;

import de.aldarel.events.EventListener;
import de.aldarel.events.Listener;
import de.aldarel.gui.Label;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.constructions.CellUpgrade;
import de.aldarel.mycelium.map.events.ContextMenuRequestedEvent;

class CancelUpgradeMenuItem implements Listener
{
	private final Label cancelLabel;

	CancelUpgradeMenuItem(TileContextMenu menu)
	{
		// The label is built once, and the same instance is added to the menu on each request.
		cancelLabel = (Label)new Label("Cancel Upgrade").setSprite(GuiAssets.loader.get("img/gui/box")).setLeftClickAction(new CancelUpgradeAction(this, menu));
	}

	@EventListener
	public void onContextMenuRequested(ContextMenuRequestedEvent event)
	{
		Cell cell = event.getTile().cell;
		// Ownership is not checked here; CancelUpgradeAction checks it when the label is clicked.
		if (cell != null && cell.upgrade instanceof CellUpgrade) event.addChild(cancelLabel);
	}
}
