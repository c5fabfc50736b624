/*
 * Sums statistics over a set of tiles in one pass at construction: the resources of every tile,
 * and the energy production, consumption, stored energy and capacity of tiles that have a cell.
 * The totals are read through static getters that take the instance.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.tiles.Tile;

import java.util.Set;

public class TileStats
{
	private int resources;
	private float production, consumption, energy, maxEnergy;

	private TileStats(Set<Tile> tiles)
	{
		// An empty set leaves all totals at zero.
		for (Tile tile : tiles)
		{
			resources += tile.resources.amount;
			Cell cell = tile.cell;
			if (cell != null)
			{
				production += cell.stats.energyGenerated;
				consumption += cell.stats.consumption;
				energy += cell.energy;
				maxEnergy += cell.type.maxEnergy;
			}
		}
	}

	public TileStats(Set tiles, TileStats stats)
	{
		this(tiles);
	}

	public static int getResources(TileStats stats)
	{
		return stats.resources;
	}

	public static int getProduction(TileStats stats)
	{
		// Production and consumption are summed as floats and truncated to int only when read,
		// e.g. 2.6 + 2.6 gives 5.
		return (int)stats.production;
	}

	public static int getConsumption(TileStats stats)
	{
		return (int)stats.consumption;
	}

	public static float getEnergy(TileStats stats)
	{
		return stats.energy;
	}

	public static float getMaxEnergy(TileStats stats)
	{
		return stats.maxEnergy;
	}
}
