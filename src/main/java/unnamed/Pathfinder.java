/*
 * A* search over hex tiles, where each step costs 1 and HexagonMap.distance is the heuristic.
 * findPath resets all state first, so one instance can be reused but not shared by concurrent
 * searches. Open nodes live in both the priority queue and nodesByTile, and expanded tiles move to
 * closedTiles.
 */
package unnamed;

import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.tiles.Tile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public class Pathfinder {

	/**
	 * Orders nodes by estimate alone; subtraction is fine here because costs and distances stay
	 * small.
	 */
	public static final Comparator<PathNode>	costOrder						= (p1, p2) -> p1.estimate - p2.estimate;
	/**
	 * On equal estimates, this ordering prefers the node with the smaller heuristic, that is, the
	 * one nearer the destination.
	 */
	public static final Comparator<PathNode>	tieBreakOrder					= (p1, p2) -> { final int diff = p1.estimate - p2.estimate;
																				if (diff != 0)
																					return diff;
																				return p1.heuristic - p2.heuristic; };
	/**
	 * Holds only open nodes; pollNext removes a node's entry when the node leaves the queue.
	 */
	private final Map<Tile, PathNode>			nodesByTile						= new HashMap<Tile, PathNode>();
	private final PriorityQueue<PathNode>		openQueue;
	private final Set<Tile>						closedTiles						= new HashSet<Tile>();

	public Pathfinder() {
		this(costOrder);
	}

	public Pathfinder(Comparator<PathNode> nodeComparator) {
		openQueue = new PriorityQueue<PathNode>(50, nodeComparator);
	}

	public List<Tile> findPath(Tile start, Tile dest) {
		// The start node has cost 0 and an estimate equal to its straight distance to the
		// destination.
		PathNode current = new PathNode(start, null, 0, HexagonMap.distance(start, dest));
		nodesByTile.clear();
		closedTiles.clear();
		openQueue.clear();
		nodesByTile.put(start, current);
		openQueue.add(current);

		// The loop runs while open nodes remain; if the queue empties without reaching dest, the
		// search fails.
		while (nodesByTile.size() > 0) {
			current = pollNext();
			// The destination test compares identity, so dest must be the same Tile object the map
			// holds.
			if (current.tile == dest)
				return buildPath(current);
			for (final Tile neighbor : current.tile.neighbors) {
				// Missing neighbours and tiles without a cell are impassable, and closed tiles are
				// never reopened.
				if (neighbor == null || neighbor.cell == null || closedTiles.contains(neighbor))
					continue;
				final PathNode oldNode = nodesByTile.get(neighbor);
				if (oldNode == null) {
					final PathNode newNode = new PathNode(neighbor, current, current.cost + 1, HexagonMap.distance(neighbor, dest));
					openQueue.add(newNode);
					nodesByTile.put(neighbor, newNode);
				}
				else if (current.cost + 1 < oldNode.cost) {
					oldNode.cost = current.cost + 1;
					oldNode.estimate = oldNode.cost + oldNode.heuristic;
					oldNode.parent = current;
					// PriorityQueue does not reorder when a key changes, so the node is removed
					// and added again to restore heap order.
					openQueue.remove(oldNode);
					openQueue.add(oldNode);
				}
			}
			closedTiles.add(current.tile);
		}
		// Returns null when dest cannot be reached from start.
		return null;
	}

	private PathNode pollNext() {
		final PathNode node = openQueue.poll();
		nodesByTile.remove(node.tile);
		return node;
	}

	/**
	 * Follows parent links from the end, so the list runs from dest back to start and includes
	 * both; for adjacent tiles it is [dest, start], with size 2.
	 */
	private static List<Tile> buildPath(PathNode end) {
		final List<Tile> path = new ArrayList<Tile>();
		PathNode n = end;
		while (n != null) {
			path.add(n.tile);
			n = n.parent;
		}
		return path;
	}

}
