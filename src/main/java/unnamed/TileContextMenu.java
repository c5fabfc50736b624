/*
 * Context menu for one tile whose entries come from event listeners: setTile fires a
 * ContextMenuRequestedEvent, listeners add children, and the menu shows only if any were added.
 * Each tick it is moved back over its tile and kept inside the viewport.
 */
package unnamed;

import de.aldarel.gui.Container;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.events.ContextMenuRequestedEvent;
import de.aldarel.mycelium.tiles.Tile;

public class TileContextMenu extends Container
{
	final HexagonMap map;
	private Tile tile;

	public TileContextMenu(HexagonMap map)
	{
		super();
		this.map = map;
		setSprite(GuiAssets.lightBox);
		setVisible(false);
		// Registers the entry listeners on the map's event bus, which fill this menu on each
		// request.
		ContextMenuListeners.registerListeners(map.eventManager, this);
	}

	@Override
	public void doLogic()
	{
		super.doLogic();
		// Clamping again every tick keeps the menu over its tile as the viewport scrolls.
		if (tile != null) clampToMap();
	}

	public Tile getTile()
	{
		return tile;
	}

	public void setTile(Tile tile)
	{
		this.tile = tile;
		clearChildren();
		map.eventManager.fireEvent(new ContextMenuRequestedEvent(map, this));
		if (hasChildren())
		{
			layoutVertical();
			clampToMap();
			setVisible(true);
		}
		else
			setVisible(false);
	}

	private void clampToMap()
	{
		// Example: viewport 800 wide, menu 200 wide, tile at screen x 750: 750 + 100 > 800, so x
		// becomes 700, and the centre passed on is 700 - 400 = 300, relative to the viewport
		// centre.
		int x = (int)tile.centerX - map.pixelOffsetX, y = (int)tile.centerY - map.pixelOffsetY;
		if (x + getWidth() / 2 > HexagonMap.getViewportWidth(map)) x = HexagonMap.getViewportWidth(map) - getWidth() / 2;
		else if (x - getWidth() / 2 < 0) x = getWidth() / 2;
		if (y + getHeight() / 2 > HexagonMap.getViewportHeight(map)) y = HexagonMap.getViewportHeight(map) - getHeight() / 2;
		else if (y - getHeight() / 2 < 0) y = getHeight() / 2;
		setCenter(x - HexagonMap.getViewportWidth(map) / 2, y - HexagonMap.getViewportHeight(map) / 2);
	}
}
