/*
 * Builds a seeded random hex map. Noise-weighted tile selection fills the grid with holes, dirt or
 * water; habitable tiles get empty cells, resources and sometimes trees. Players are then created,
 * and one mother cell is placed per player at random free spots, optionally restricted to the same
 * island as player 0 by a Pathfinder check. All random draws come from one Random seeded by the
 * settings, so the order of calls fixes the result.
 */
package unnamed;

import com.google.common.collect.Iterators;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.map.Resource;
import de.aldarel.mycelium.map.ResourceFactory;
import de.aldarel.mycelium.map.ResourceType;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.mycelium.tiles.TileType;
import de.aldarel.mycelium.tiles.TileTypeManager;
import de.aldarel.mycelium.tiles.Tree;
import de.aldarel.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class RandomMapGenerator implements MapGenerator<MapSettings> {

	/**
	 * Reseeded at the start of every generate call, so results do not depend on earlier calls.
	 */
	private final Random		random			= new Random();
	private final ResourceFactory	resourceFactory	= ResourceSpawner.resourceFactory;

	@Override
	public HexagonMap generate(MapSettings params, GameConfig config) throws OutdatedSavegameException {
		// Initialize the random number generator for reproduceable maps
		random.setSeed(params.seed);
		// Initialize the tile matrix
		final Tile tiles[][] = new Tile[params.width][params.height];
		final HexGeometry tileGeometry = new HexGeometry(50);
		// Initialize the tile selector
		final TileSelector tileSelector = new WeightedTileSelector();
		// A null tile type stands for a hole; each noise function takes its seed from the next
		// random draw, so reordering these lines changes every generated map.
		tileSelector.addEntry(null, params.holeLevel, new PerlinNoise(random.nextInt(), 10));
		tileSelector.addEntry(TileTypeManager.instance.get("dirt"), params.dirtLevel, new PerlinNoise(random.nextInt(), 10));
		tileSelector.addEntry(TileTypeManager.instance.get("water"), params.waterLevel, new PerlinNoise(random.nextInt(), 20));
		// Tree density sampling
		final ThresholdSampler treeSampler = new ThresholdSampler(new PerlinNoise(random.nextInt(), 40), params.treeDensity);
		// Resource amount noise function
		final PerlinNoise resourceNoise = new PerlinNoise(random.nextInt(), 50);
		// Generate the tiles
		for (int x = 0; x < params.width; x++)
			for (int y = 0; y < params.height; y++) {
				// Noise is sampled at grid coordinates scaled by 1/100, so tile (250, 40) samples
				// (2.5, 0.4).
				final float relX = (float) x / 100;
				final float relY = (float) y / 100;
				final TileType type = tileSelector.selectTile(relX, relY);
				// Holes leave tiles[x][y] null; later code must skip null entries.
				if (type == null)
					continue;
				final Tile tile = new Tile(x, y, tileGeometry, params.players);
				tile.setType(type);
				// Only habitable tiles receive a cell, resources and a possible tree.
				if (type.isHabitale()) {
					final Cell cell = new Cell(tile);
					cell.type = CellType.EMPTY;
					cell.structurePoints = cell.type.maxStructurePoints;
					tile.cell = cell;
					final float resourceDensity = resourceNoise.evaluate(relX, relY);
					// Resource counts grow with the square of the noise and truncate toward zero:
					// density 1 gives 10 soft and 4 hard, and density 0.5 gives 3 soft and 0 hard.
					final int softCount = (int) (resourceDensity * resourceDensity * 10 + .9);
					final int hardCount = (int) (resourceDensity * resourceDensity * 5 - .5);
					for (int i = 0; i < softCount; i++)
						tile.resources.addResource(resourceFactory.create(ResourceType.SOFT));
					for (int i = 0; i < hardCount; i++)
						tile.resources.addResource(resourceFactory.create(ResourceType.HARD));
					// Random trees get a value from 100 to 499.
					if (treeSampler.isSelected(relX, relY))
						tile.setTree(new Tree(100 + random.nextInt(400)));
				}
				tiles[x][y] = tile;
			}
		// Ensure that the tile with coords 0.0 exists
		if (tiles[0][0] == null)
			tiles[0][0] = new Tile(0, 0, tileGeometry, params.players);
		// Create the players
		final Player[] players = new Player[params.players];
		// Player 0 is left without an AI; every other player gets one from the chosen AI level.
		for (int i = 0; i < params.players; i++) {
			players[i] = new Player(i);
			if (i > 0)
				players[i].setAI(params.aiLevel.create(players[i]));
		}
		// Create HexagonMap
		final HexagonMap map = new HexagonMap(tiles, tileGeometry, players, "Random map", "basic", config, params.fogOfWar);
		// Remains null until player 0's mother cell is placed, and later serves as the reference
		// tile for the island check and the camera.
		Tile startLocation = null;
		final Pathfinder pathFinder = new Pathfinder();
		// Place mothercells
		place_cells: for (int i = 0; i < params.players; i++)
		{
			// Each player gets up to 1000 random spots before generation fails.
			for (int tries = 0; tries < 1000; tries++)
			{
				final Tile tile = tiles[random.nextInt(params.width)][random.nextInt(params.height)];
				// A spot must be a habitable tile that is not yet owned and has no tree.
				if (tile != null && tile.cell != null && tile.cell.owner == null && tile.tree == null) {
					// Check if the current region can be occupied
					if (i == 0)
						startLocation = tile;
					else if (params.sameIslandStart)
					{
						// The path includes both end tiles, so a size above 3 means at least three
						// steps from player 0's start; a null path means the tile is unreachable,
						// for example on another island.
						final List<Tile> path = pathFinder.findPath(startLocation, tile);
						if (path == null || path.size() <= 3)
							continue;
					}
					// Create cell
					final Cell cell = tile.cell;
					cell.owner = players[i];
					tile.resources.addResource(new Resource("Spore seed", params.sporeSeedAmount, ResourceType.SEED));
					cell.type = CellType.MOTHER;
					cell.structurePoints = cell.type.maxStructurePoints;
					cell.energy = cell.type.maxEnergy;
					players[i].cells.add(cell);
					// Place a tree in range of the mothercell if there is none yet
					final Set<Tile> near = tile.getNeighborsInRange(3);
					if (!Iterators.any(near.iterator(), new TreePredicate(this)))
					{
						final List<Tile> nearList = new ArrayList<Tile>();
						for (final Tile t : near)
							if (t.type.isHabitale() && !t.hasOwner())
								nearList.add(t);
						if (!nearList.isEmpty())
							Utils.getRandom(nearList).tree = new Tree(50 + random.nextInt(200));
					}
					// Jumps to the next player, skipping the failure throw below.
					continue place_cells;
				}
			}
			// Reached only after 1000 failed tries for this player.
			throw new OutdatedSavegameException("Can't find a spot to place Mothercell for player " + players[i].id);
		}
		// The camera starts on player 0's mother cell; startLocation is null only when there are
		// no players.
		if (startLocation != null)
			map.centerOnTile(startLocation);
		return map;
	}

	/**
	 * Returns the shared panel instance.
	 */
	public SettingsPanel<MapSettings> getPanel() {
		return RandomMapSettingsPanel.INSTANCE;
	}

}
