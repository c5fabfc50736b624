package de.aldarel.mycelium.tiles;

import com.google.common.collect.Sets;

import de.aldarel.API;
import de.aldarel.mycelium.Direction;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.map.Resource;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.DataSerializable;
import de.aldarel.utils.serialization.SerializedDataException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import unnamed.CellState;
import unnamed.DefaultTileType;
import unnamed.HexGeometry;

public class Tile implements DataSerializable
{
	/**
	 * Fixed seed: variants and random texture offsets repeat across runs for the same order of
	 * calls.
	 */
	private static final Random random = new Random(123);

	public int variant;
	public TileType type;
	public final int x, y;
	public float texOffsetX, texOffsetY;
	public Tile[] neighbors;
	public final float centerX, centerY;
	public HexagonMap hexMap;
	public Cell cell;
	public Tree tree;
	public final Resources resources;
	/**
	 * Indexed by player id, so every id must be below the maxPlayers given to the constructor.
	 */
	public final boolean[] targeted, abandoned;

	public Tile(final int x, final int y, final HexGeometry geometry, final int maxPlayers)
	{
		//First initialize final fields.
		this.x = x;
		this.y = y;
		centerX = geometry.getCenterX(x);
		centerY = geometry.getCenterY(x, y);
		resources = new Resources();
		targeted = new boolean[maxPlayers];
		abandoned = new boolean[maxPlayers];

		//Now initialize normal fields.
		variant = random.nextInt(60);
		type = DefaultTileType.DIRT;
		tree = null;
	}

	/**
	 * @param amount The tree structurepoints which should be removed.
	 */
	@API
	public void decreaseTreeStructurePoints(final int amount)
	{
		if (tree != null)
		{
			tree.structurePoints -= amount;
			if (tree.structurePoints <= 0)
			{
				tree = null;
			}
		}
	}

	/**
	 * @param other The other node
	 * @return The distance to the other node.
	 */
	@API
	public int distanceTo(final Tile other)
	{
		return HexagonMap.distance(this, other);
	}

	/**
	 * @return The Cell on this tile.
	 */
	@API
	public Cell getCell()
	{
		return cell;
	}

	/**
	 * @return float The x coordinate of the middle of the tile.
	 */
	@API
	public float getCenterX()
	{
		return centerX;
	}

	/**
	 * @return float The y coordinate of the middle of the tile.
	 */
	@API
	public float getCenterY()
	{
		return centerY;
	}

	public HexagonMap getHexMap()
	{
		return hexMap;
	}

	/**
	 * @param dir The direction of the neighbor to get.
	 * @return The neighbor in the specified direction or null if that tile does not exist.
	 */
	@API
	public Tile getNeighbor(final Direction dir)
	{
		// Indexed by Direction ordinal; entries may be null where no tile exists.
		return neighbors[dir.ordinal()];
	}

	/**
	 * @param dir The direction of the neighbor to get, taken modulo 6.
	 *            i.e. 7 equals 1. The list of neighbors is viewed as ring.
	 * @return The tile with the tile in the specified direction or null if no neighbour exits.
	 */
	@API
	public Tile getNeighbor(final int dir)
	{
		// floorMod keeps negative directions in range: -1 gives 5, 7 gives 1.
		return neighbors[Math.floorMod(dir, 6)];
	}

	public int[][] getNeighborCoordinates()
	{
		// Odd columns sit half a tile lower: at (1, 2) the upper-right neighbour is (2, 2), at (2,
		// 2) it is (3, 1). x must be non-negative, since x % 2 is -1 for negative x.
		return new int[][] {{x, y - 1}, {x + 1, y - 1 + (x % 2)}, {x + 1, y + (x % 2)}, {x, y + 1}, {x - 1, y + (x % 2)}, {x - 1, y - 1 + (x % 2)}};
	}

	/**
	 * @return An array of all neighbor nodes of this node. Index order defined
	 *         by {@link #getNeighbor(Direction)}.
	 */
	@API
	public Tile[] getNeighbors()
	{
		return neighbors;
	}

	public Player getOwner()
	{
		return cell != null ? cell.owner : null;
	}

	public Set<Tile> getNeighborsInRange(final int range)
	{
		// Range 1 copies the stored neighbours into a new set; other ranges ask the map. Either
		// may hold null or this tile, so both are removed.
		final Set<Tile> neighbours = range == 1 ? Sets.newHashSet(neighbors) : hexMap.getTilesInRadius(x, y, range);
		neighbours.remove(null);
		neighbours.remove(this);
		return neighbours;
	}

	@API
	public Resources getResources()
	{
		return resources;
	}

	@API
	public Tree getTree()
	{
		return tree;
	}

	public TileType getType()
	{
		return type;
	}

	/**
	 * @return The X-Coord of the Tile
	 */
	public int getX()
	{
		return x;
	}

	/**
	 * @return The Y-Coord of the Tile
	 */
	public int getY()
	{
		return y;
	}

	public boolean hasOwner()
	{
		return cell != null ? cell.owner != null : false;
	}

	/**
	 * @return Returns true if there is a tree on the tile.
	 */
	@API
	public boolean hasTree()
	{
		return tree != null;
	}

	/**
	 * @return True if this cell was abandoned by the player.
	 */
	@API
	public boolean isAbandonedBy(final Player plr)
	{
		// plr.id must be below the maxPlayers this tile was built with.
		return abandoned[plr.id];
	}

	/**
	 * @return true if the cell is targeted by the player.
	 */
	@API
	public boolean isTargetedBy(final Player plr)
	{
		return targeted[plr.id];
	}

	@Override
	public Map<String, Object> serialize()
	{
		final Map<String, Object> map = new HashMap<String, Object>(6);
		map.put("type", type.getName());
		map.put("at", variant);
		// Keys with nothing to store are left out, so deserialize must treat each as optional.
		if (resources.hasResources())
		{
			map.put("res", resources.serializeResources());
		}
		// Only set flags are written, as lists of player ids.
		final List<Integer> targeted = toIndexList(this.targeted);
		final List<Integer> abandoned = toIndexList(this.abandoned);
		if (!targeted.isEmpty())
		{
			map.put("targeted", targeted);
		}
		if (!abandoned.isEmpty())
		{
			map.put("abandoned", abandoned);
		}
		if (tree != null)
		{
			map.put("tree", tree.serialize());
		}
		if (cell != null)
		{
			map.put("cell", cell.serialize());
		}
		return map;
	}

	@API
	public void setAbandoned(final Player plr, final boolean newValue)
	{
		abandoned[plr.id] = newValue;
	}

	@API
	public void setTargeted(final Player plr, final boolean newValue)
	{
		targeted[plr.id] = newValue;
	}

	public void setTree(final Tree tree)
	{
		this.tree = tree;
	}

	@API
	public void setType(final TileType type)
	{
		this.type = type;
	}

	public void randomizeTextureOffset(final boolean repeat)
	{
		if (!repeat)
		{
			// Random offsets come from the fixed-seed generator, so they depend on call order.
			texOffsetX = random.nextFloat();
			texOffsetY = random.nextFloat();
		}
		else
		{
			final int texW = type.getTexWidth(), texH = type.getTexHeight();
			// Repeat mode derives the offset from position so neighbouring tiles line up: centerX
			// 150 with width 64 gives 2.34375 % 1 = 0.34375.
			texOffsetX = (centerX / texW) % 1;
			texOffsetY = (centerY / texH) % 1;
		}
	}

	/**
	 * Fills and returns the given tile; values absent from the node keep whatever the tile already
	 * holds.
	 */
	public static Tile deserialize(final DataNode node, final Player[] players, final Tile tile) throws SerializedDataException
	{
		tile.setType(TileTypeManager.instance.get(node.getString("type")));
		if (node.hasKey("res"))
		{
			for (final DataNode resNode : node.getSubNodeList("res"))
			{
				// Resources are added to those already on the tile, so a reused tile accumulates
				// them.
				tile.resources.addResource(Resource.fromNode(resNode));
			}
		}
		tile.variant = node.getInt("at");
		if (node.hasKey("targeted"))
		{
			for (final int plrId : node.getIntList("targeted"))
			{
				// Saved ids index the arrays directly; an id at or above maxPlayers throws.
				tile.targeted[plrId] = true;
			}
		}
		if (node.hasKey("abandoned"))
		{
			for (final int plrId : node.getIntList("abandoned"))
			{
				tile.abandoned[plrId] = true;
			}
		}
		if (node.hasKey("tree"))
		{
			tile.tree = Tree.deserialize(node.getSubNode("tree"));
		}
		if (node.hasKey("cell"))
		{
			// The cell is attached to the tile before its saved state is loaded against the given
			// players.
			tile.cell = new Cell(tile);
			tile.cell.loadState(new CellState(node.getSubNode("cell"), players));
		}
		return tile;
	}

	private static List<Integer> toIndexList(final boolean[] array)
	{
		// Initial capacity is at most 10; the list grows if more flags are set.
		final List<Integer> result = new ArrayList<Integer>(Math.min(array.length, 10));
		for (int i = 0; i < array.length; i++)
		{
			if (array[i])
			{
				result.add(i);
			}
		}
		return result;
	}
}
