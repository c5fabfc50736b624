/*
 * Adds a tile-info tooltip panel for the stored map to the GUI of the loaded map's loop once a map
 * finishes loading.
 */
package unnamed;

import de.aldarel.events.EventListener;
import de.aldarel.events.Listener;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.events.MapLoadedEvent;

public class MapLoadedGuiListener implements Listener
{
	final HexagonMap map;

	public MapLoadedGuiListener(HexagonMap map)
	{
		this.map = map;
	}

	@EventListener
	public void onMapLoaded(MapLoadedEvent event)
	{
		// A new panel is added for each MapLoadedEvent received.
		event.getHexMap().loop.getGui().addChild(new TileInfoPanel(map));
	}
}
