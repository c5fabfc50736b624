/*
 * Event carrying a single tick number, fixed at construction and exposed through a getter.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.events.Event;

public class TickEvent implements Event
{
	protected final int tick;

	public TickEvent(final int tick)
	{
		this.tick = tick;
	}

	@API
	public int getTick()
	{
		return tick;
	}
}
