/*
 * Event carrying a tile context menu, letting handlers add their own elements to it and find which
 * tile it belongs to; both calls forward directly to the menu.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.gui.Element;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.tiles.Tile;

import unnamed.TileContextMenu;

public class ContextMenuRequestedEvent extends MapEvent
{
	private final TileContextMenu contextMenu;

	public ContextMenuRequestedEvent(final HexagonMap hexMap, final TileContextMenu contextMenu)
	{
		super(hexMap);
		this.contextMenu = contextMenu;
	}

	@API
	public void addChild(final Element child)
	{
		contextMenu.addChild(child);
	}

	@API
	public Tile getTile()
	{
		return contextMenu.getTile();
	}
}
