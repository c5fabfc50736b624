/*
 * Draws a light map over the viewport with multiply blending, where each tile owned by the local
 * player contributes one hexagonal light source. Conquest and map-load events add or remove
 * sources per tile; these events and viewport moves only set a dirty flag, and the light map is
 * rebuilt lazily in render, at most once per frame. The overlays map links each tile to its source
 * so the source can be taken out again.
 */
package unnamed;

import de.aldarel.events.EventListener;
import de.aldarel.events.Listener;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.events.CellConqueredEvent;
import de.aldarel.mycelium.map.events.MapLoadedEvent;
import de.aldarel.mycelium.map.events.ViewportMovedEvent;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.opengl.Draw;
import de.aldarel.utils.IntMath;
import de.aldarel.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.util.Renderable;

public class OwnershipOverlay implements Listener, Renderable
{
	final HexagonMap map;
	private final LightMap lightMap;
	private final Map<Tile, LightSource> overlays;
	private final int margin;
	private boolean dirty;

	public OwnershipOverlay(HexagonMap map)
	{
		this.map = map;
		overlays = new HashMap<>();
		// The margin is five hexagon sizes rounded up, e.g. size 30 gives 150 pixels; it pads the
		// light map on every side so sources at the map edge still fit.
		margin = IntMath.ceil(map.layout.size * 5);
		lightMap = new LightMap(Utils.twoFold(HexagonMap.getMapPixelWidth(map) + margin * 2), Utils.twoFold(HexagonMap.getMapPixelHeight(map) + margin * 2), HexagonMap
				.getViewportWidth(map), HexagonMap.getViewportHeight(map), 16, LightMapMode.MAX);
	}

	@EventListener
	public void onCellConquered(CellConqueredEvent event)
	{
		// A tile gained by the local player gets a source, and a tile lost by the local player has
		// its source removed; transfers between other players are ignored.
		if (event.getNewOwner() == map.localPlayer) addOverlay(event.getCell().getTile());
		else if (event.getOldOwner() == map.localPlayer)
		{
			LightSource overlay = overlays.get(event.getCell().getTile());
			if (overlay != null)
			{
				overlay.removeFromMap();
				overlays.remove(event.getCell().getTile());
				dirty = true;
			}
		}
	}

	@EventListener
	public void onMapLoaded(MapLoadedEvent event)
	{
		for (Cell cell : event.getHexMap().localPlayer.cells)
			addOverlay(cell.getTile());
	}

	@EventListener
	public void onViewportMoved(ViewportMovedEvent event)
	{
		dirty = true;
	}

	@Override
	public void render()
	{
		if (dirty)
		{
			// The refresh offset adds the margin because every source position was shifted by it
			// in addOverlay.
			lightMap.refresh(map.pixelOffsetX + margin, map.pixelOffsetY + margin);
			dirty = false;
		}
		Draw.resetColor();
		Draw.setBlendMode(BlendMode.MULTIPLY);
		// The texture is drawn at the viewport centre at the viewport's size, so it covers the
		// whole view.
		Draw.drawSprite(lightMap.getTexture(), HexagonMap.getViewportWidth(map) / 2, HexagonMap.getViewportHeight(map) / 2, HexagonMap.getViewportWidth(map), HexagonMap
				.getViewportHeight(map));
	}

	private void addOverlay(Tile tile)
	{
		// The source radius equals the margin, matching the padding added around the light map.
		final TwilightHexagon overlay = new TwilightHexagon(tile.getCenterX() + margin, tile.getCenterY() + margin, margin, 0.2f);
		lightMap.addLightSource(overlay);
		overlays.put(tile, overlay);
		dirty = true;
	}
}
