/*
 * Adds an Upgrades section to a tile's context menu when one is requested. A label is built for
 * every cell type and bound to an UpgradeAction. When the menu opens, the listener adds the label
 * of each type listed in the tile's cell upgrades.
 */
package unnamed;

import de.aldarel.events.EventListener;
import de.aldarel.events.Listener;
import de.aldarel.gui.Alignment;
import de.aldarel.gui.Label;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.map.events.ContextMenuRequestedEvent;

import java.util.HashMap;
import java.util.Map;

class UpgradeMenuListener implements Listener
{
	UpgradeMenuListener(final TileContextMenu menu)
	{
		// Fills the labels map declared below; field initializers run before this loop, so the map
		// already exists.
		for (final CellType type : CellType.values())
			labels.put(type, (Label)new Label(type.name()).setDimension(100, 30)
					.setLeftClickAction(new UpgradeAction(this, menu, type)).setSprite(GuiAssets.loader.get("img/gui/box")));
	}

	private final Map<CellType, Label> labels = new HashMap<CellType, Label>();

	private final Label upgradesHeader = (Label)new Label("Upgrades:").setTextAlignment(Alignment.LEFT_MIDDLE).setDimension(100, 20)
			.setSprite((NinePatch)null);

	@EventListener
	public void onContextMenuRequested(final ContextMenuRequestedEvent event)
	{
		final Cell cell = event.getTile().cell;
		// Empty tiles, cells under construction and cell types with no upgrades get no section.
		if (cell != null && !cell.isConstructing() && cell.type.upgrades.length > 0)
		{
			event.addChild(upgradesHeader);
			// The same Label instances are reused on every request rather than created anew.
			for (final CellType type : cell.type.upgrades)
				event.addChild(labels.get(type));
		}
	}
}
