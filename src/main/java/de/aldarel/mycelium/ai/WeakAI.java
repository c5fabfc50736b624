/*
 * Simpler computer player: BASIC cells become only SYMBIOSIS, HARVESTER or ATTACKER, and
 * HARVESTER, TRANSPORT and ATTACKER revert to BASIC under the same tests StrongAI uses. It never
 * sets targeted flags, and cells of other types are left alone.
 */
package de.aldarel.mycelium.ai;

import de.aldarel.API;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.cells.constructions.CellDowngrade;
import de.aldarel.mycelium.cells.constructions.CellUpgrade;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.tiles.Tile;

public class WeakAI extends AI {
	@API
	public WeakAI(final Player player) {
		super(player);
	}

	@Override
	public void update() {
		for (final Cell cell : player.cells) {
			if (cell.isConstructing()) continue;
			final Tile cellTile = cell.tile;
			switch (cell.type) {
				case BASIC:
					// Tree comes before resources; any contested or enemy neighbor makes it an
					// ATTACKER instead.
					if (!hasContestedNeighbor(cell.tile) && !hasEnemyNeighbor(cell.tile)) {
						if (cellTile.hasTree()) cell.upgrade = new CellUpgrade(CellType.SYMBIOSIS);
						else if (cellTile.resources.amount > 150) cell.upgrade = new CellUpgrade(CellType.HARVESTER);
					}
					else cell.upgrade = new CellUpgrade(CellType.ATTACKER);
					break;
				case HARVESTER:
					// Reverts once the tile is empty, for a downgrade as long as its buildTime.
					if (!cellTile.resources.hasResources()) {
						cell.upgrade = new CellDowngrade(CellType.BASIC, cell.type.buildTime);
					}
					break;
				case TRANSPORT:
					// Averaged flow under half the BASIC transferRate sends it back to BASIC.
					if (cell.stats.averager.isPopulated() && cell.stats.averager.getAverage() < CellType.BASIC.transferRate * 0.5) cell.upgrade = new CellDowngrade(CellType.BASIC, cell.type.buildTime);
					break;
				case ATTACKER:
					// No foreign neighbor and no enemy within 2 tiles reverts it.
					if (!hasForeignNeighbor(cell.tile) && !hasEnemyAtDistance(cell, 2)) cell.upgrade = new CellDowngrade(CellType.BASIC, cell.type.buildTime);
					break;
			}
		}
	}
}
