/*
 * Map event reporting a viewport shift as two separate integer offsets, one per axis, both fixed
 * when the event is created.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.mycelium.map.HexagonMap;

public class ViewportMovedEvent extends MapEvent
{
	private final int movedX, movedY;

	public ViewportMovedEvent(final HexagonMap hexMap, final int movedX, final int movedY)
	{
		super(hexMap);
		this.movedX = movedX;
		this.movedY = movedY;
	}

	@API
	public int getMovedX()
	{
		return movedX;
	}

	@API
	public int getMovedY()
	{
		return movedY;
	}
}
