package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.mycelium.map.HexagonMap;

public class MapLoadedEvent extends MapEvent
{
	final private boolean firstRun;

	public MapLoadedEvent(final HexagonMap hexMap, final boolean firstCall)
	{
		super(hexMap);
		this.firstRun = firstCall;
	}

	@API
	public boolean isFirstRun()
	{
		return firstRun;
	}
}
