/*
 * When a player-extinction event fires, walks every tile of that player's map and clears that
 * player's targeting wherever it is set, so no target marks remain for the eliminated player.
 */
package unnamed;

import de.aldarel.events.EventListener;
import de.aldarel.events.Listener;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.map.events.PlayerExtinctedEvent;
import de.aldarel.mycelium.tiles.Tile;

/**
 * Untargets tiles when a player is eliminated.
 */
public class ExtinctionListener implements Listener{
	@EventListener
	public static void onPlayerExtinct(final PlayerExtinctedEvent event){
		final Player player = event.getPlayer();
		// Null slots in the map are skipped.
		for(final Tile tile : player.hexMap){
			if(tile != null && tile.isTargetedBy(player)){
				tile.setTargeted(player, false);
			}
		}
	}
}
