/*
 * Event tied to one player; the protected field lets subclasses read the player directly.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.events.Event;
import de.aldarel.mycelium.map.Player;

public class PlayerEvent implements Event
{
	protected final Player player;

	public PlayerEvent(final Player player)
	{
		this.player = player;
	}

	@API
	public Player getPlayer()
	{
		return player;
	}
}
