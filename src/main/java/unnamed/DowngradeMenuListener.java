/*
 * Adds a Downgrade section to a tile's context menu when it is requested. A label is built for
 * every cell type, and each one is bound to a DowngradeCellTask. The listener offers only the
 * BASIC label, and only for a finished cell that is not already BASIC.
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

class DowngradeMenuListener implements Listener
{
	/**
	 * The labels map is filled here even though it is declared below, because Java runs field
	 * initializers before the constructor body.
	 */
	DowngradeMenuListener(final TileContextMenu menu)
	{
		for (final CellType type : CellType.values())
			labels.put(type, (Label)new Label(type.name()).setDimension(100, 30).setLeftClickAction(new DowngradeCellTask(this, menu, type)).setSprite(
					GuiAssets.lightBox));
	}

	private final Map<CellType, Label> labels = new HashMap<CellType, Label>();

	private final Label downgradeHeader = (Label)new Label("Downgrade:").setTextAlignment(Alignment.LEFT_MIDDLE).setDimension(100, 20)
			.setSprite((NinePatch)null);

	@EventListener
	public void onContextMenuRequested(final ContextMenuRequestedEvent event)
	{
		final Cell cell = event.getTile().cell;
		// Empty tiles, cells still under construction and BASIC cells get no downgrade entries.
		if (cell != null && !cell.isConstructing() && cell.type != CellType.BASIC)
		{
			event.addChild(downgradeHeader);
			event.addChild(labels.get(CellType.BASIC));
		}
	}
}
