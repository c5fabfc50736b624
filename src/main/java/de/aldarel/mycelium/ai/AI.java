/*
 * Base for computer players: each subclass is bound to one Player and implements update, which in
 * the subclasses here walks that player's cells and sets their upgrade. The protected helpers scan
 * a tile's neighbors array, skipping null slots, to test for enemy, foreign or targeted neighbors.
 */
package de.aldarel.mycelium.ai;

import de.aldarel.API;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.tiles.Tile;

public abstract class AI {
	protected final Player player;

	@API
	public AI(final Player player) {
		this.player = player;
	}

	/**
	 * Runtime simple class name, so a StrongAI instance reports "StrongAI".
	 */
	public String typeName() {
		return getClass().getSimpleName();
	}

	public abstract void update();

	/**
	 * Enemy means a neighbor cell with a non-null owner other than player; cells with no owner are
	 * ignored.
	 */
	protected boolean hasEnemyNeighbor(final Tile tile) {
		for (final Tile n : tile.neighbors)
			if (n != null && n.cell != null && n.cell.owner != null && player != n.cell.owner) return true;
		return false;
	}

	/**
	 * Unlike hasEnemyNeighbor, a neighbor cell with a null owner also counts, since null differs
	 * from player.
	 */
	protected boolean hasForeignNeighbor(final Tile tile) {
		for (final Tile n : tile.neighbors)
			if (n != null && n.cell != null && player != n.cell.owner) return true;
		return false;
	}

	/**
	 * True when a neighbor not owned by player carries this player's targeted flag.
	 */
	protected boolean hasContestedNeighbor(final Tile tile) {
		for (final Tile n : tile.neighbors)
			if (n != null && n.getOwner() != player && n.targeted[player.id]) return true;
		return false;
	}

	protected int countEnemyNeighbors(final Tile tile) {
		int count = 0;
		for (final Tile n : tile.neighbors) {
			if (n != null && n.cell != null && n.cell.owner != null && player != n.cell.owner) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the first neighbor of tile, in neighbors order, that has target among its own
	 * neighbors, or null when target is over two steps away.
	 */
	protected static Tile findAdjacentTile(final Tile tile, final Tile target) {
		for (final Tile n : tile.neighbors) {
			if (n != null) for (final Tile nn : n.neighbors)
				if (nn == target) return n;
		}
		return null;
	}

	/**
	 * Compares against the tile's own owner, not an AI player, since the method is static.
	 */
	protected static boolean hasOwnedCellOfType(final Tile tile, final CellType type) {
		final Player player = tile.getOwner();
		for (final Tile n : tile.neighbors)
			if (n != null && n.cell != null && player == n.cell.owner && n.cell.type == type) return true;
		return false;
	}

	/**
	 * Enemy is judged against the cell's owner; tiles in range with unowned cells do not count.
	 */
	protected static boolean hasEnemyAtDistance(final Cell cell, final int distance) {
		final Player owner = cell.owner;
		for (final Tile tile : cell.tile.getNeighborsInRange(distance))
			if (tile != null && tile.cell != null && tile.cell.owner != null && owner != tile.cell.owner) return true;
		return false;
	}
}
