/*
 * Reverses a construction by giving energy back to the cell instead of consuming it: up to 5 per
 * call until progress reaches duration. The returned energy goes past the cell's maxEnergy cap and
 * is counted as generated. On completion the construction detaches, and if a target type is set
 * the cell takes it, with structure points capped at the new maximum.
 */
package de.aldarel.mycelium.cells.constructions;

import com.google.common.collect.ImmutableMap;

import de.aldarel.API;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;

import java.util.Map;

public class CellDowngrade extends Construction
{
	@API
	public CellDowngrade(final CellType upgrade, final int buildTime)
	{
		super(upgrade, buildTime);
	}

	public CellDowngrade(final CellType upgrade, final int buildTime, final float progress)
	{
		super(upgrade, buildTime, progress);
	}

	@Override
	public void continueUpgrade(final Cell cell)
	{
		// With duration 12 and progress 10 this returns 2 and finishes. With duration 0 it returns
		// 0, but the duration check lets the downgrade complete at once.
		final float returnedEnergy = Math.min(duration - progress, 5);
		if (returnedEnergy > 0 || duration == 0)
		{
			progress += returnedEnergy;
			speed = returnedEnergy;
			cell.increaseEnergyAboveLimit(returnedEnergy);
			cell.stats.energyGenerated += returnedEnergy;
			if (progress >= duration)
			{
				cell.upgrade = null;
				if (type != null)
				{
					cell.setType(type);
					if (cell.structurePoints > cell.type.maxStructurePoints) cell.structurePoints = cell.type.maxStructurePoints;
				}
			}
		}
	}

	@Override
	public String getMessage()
	{
		return "downgrading to " + type;
	}

	@Override
	public Map<String, Object> serialize()
	{
		// A downgrade without a target type keeps the cell's type, and is stored without "ct"
		return type == null ? ImmutableMap.<String, Object> of("t", 2, "c", duration, "p", progress)
				: ImmutableMap.<String, Object> of("t", 2, "ct", type.name(), "c", duration, "p", progress);
	}
}
