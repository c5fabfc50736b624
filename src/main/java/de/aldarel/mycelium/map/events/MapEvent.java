/*
 * Base for events concerning a whole map; subclasses pass the map up and inherit its getter.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.events.Event;
import de.aldarel.mycelium.map.HexagonMap;

public abstract class MapEvent implements Event
{
	protected final HexagonMap map;

	public MapEvent(final HexagonMap map)
	{
		this.map = map;
	}

	@API
	public HexagonMap getHexMap()
	{
		return map;
	}
}
