/*
 * One A* search node for Pathfinder.
 */
package unnamed;

import de.aldarel.mycelium.tiles.Tile;

public class PathNode {

	public final Tile	tile;
	PathNode			parent;
	public final int	heuristic;
	public int			cost, estimate;

	PathNode(Tile tile, PathNode parent, int cost, int heuristic) {
		this.tile = tile;
		this.parent = parent;
		this.cost = cost;
		this.heuristic = heuristic;
		// The estimate must be recomputed whenever cost changes, as Pathfinder does when it finds
		// a cheaper route.
		estimate = cost + heuristic;
	}
}
