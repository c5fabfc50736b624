/*
 * Computer player whose update does nothing, leaving every cell unchanged.
 */
package de.aldarel.mycelium.ai;

import de.aldarel.API;
import de.aldarel.mycelium.map.Player;

public class RudimentAI extends AI {
	@API
	public RudimentAI(final Player player) {
		super(player);
	}

	@Override
	public void update() {}
}
