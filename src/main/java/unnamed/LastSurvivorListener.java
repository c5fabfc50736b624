/*
 * On any player's extinction, shows the win dialog at the last cell's tile once no player other
 * than the local one is still alive.
 */
package unnamed;

import de.aldarel.events.EventListener;
import de.aldarel.events.Listener;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.map.events.PlayerExtinctedEvent;

class LastSurvivorListener implements Listener {

	@EventListener
	public void onPlayerExtincted(PlayerExtinctedEvent event) {
		final HexagonMap map = event.getPlayer().hexMap;
		// The first living opponent ends the check early; the local player's own state is not
		// examined.
		for (final Player player : map.players)
			if (player != map.localPlayer && player.isAlive())
				return;
		map.showWinDialog(event.getLastCell().getTile());
	}
}
