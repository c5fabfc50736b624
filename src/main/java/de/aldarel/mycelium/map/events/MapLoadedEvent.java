/*
 * Map event with a flag supplied by whoever fires it, telling listeners whether this load is the
 * first run.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.mycelium.map.HexagonMap;

public class MapLoadedEvent extends MapEvent
{
	final private boolean firstRun;

	public MapLoadedEvent(final HexagonMap hexMap, final boolean firstRun)
	{
		super(hexMap);
		this.firstRun = firstRun;
	}

	@API
	public boolean isFirstRun()
	{
		return firstRun;
	}
}
