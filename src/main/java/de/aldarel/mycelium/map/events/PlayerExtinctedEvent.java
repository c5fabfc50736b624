/*
 * Player event that also keeps a cell given as the player's last one; the getter override returns
 * the same inherited field.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.map.Player;

public class PlayerExtinctedEvent extends PlayerEvent
{
	private final Cell lastCell;

	public PlayerExtinctedEvent(final Player player, final Cell lastCell)
	{
		super(player);
		this.lastCell = lastCell;
	}

	@API
	public Cell getLastCell()
	{
		return lastCell;
	}

	@API
	@Override
	public Player getPlayer()
	{
		return player;
	}
}
