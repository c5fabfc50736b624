/*
 * When a player dies out and that player is the map's local player, shows the lose dialog at the
 * tile of the player's last cell; other players' extinction is ignored.
 */
package unnamed;

import de.aldarel.events.EventListener;
import de.aldarel.events.Listener;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.map.events.PlayerExtinctedEvent;

class CurrentPlayerExtinctionListener implements Listener {

	@EventListener
	public void onPlayerExtincted(PlayerExtinctedEvent event) {
		final Player player = event.getPlayer();
		final HexagonMap map = player.hexMap;
		if (player == map.localPlayer)
			map.showLoseDialog(event.getLastCell().getTile());
	}
}
