/*
 * Moves a cell toward a new type by spending up to 5 of its energy per call, measuring progress in
 * energy units up to duration. When done it switches the type, detaches itself, caps structure
 * points at the new maximum and fires CellUpgradedEvent with the old type.
 */
package de.aldarel.mycelium.cells.constructions;

import com.google.common.collect.ImmutableMap;

import de.aldarel.API;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.map.events.CellUpgradedEvent;
import de.aldarel.utils.FloatMath;

import java.util.Map;

public class CellUpgrade extends Construction
{
	@API
	public CellUpgrade(final CellType upgrade)
	{
		super(upgrade, upgrade.buildTime);
	}

	@API
	public CellUpgrade(final CellType upgrade, final int buildTime)
	{
		super(upgrade, buildTime);
	}

	public CellUpgrade(final CellType upgrade, final int buildTime, final float progress)
	{
		super(upgrade, buildTime, progress);
	}

	@Override
	public void continueUpgrade(final Cell cell)
	{
		// The full 5 is booked as consumption even when less is spent, which lowers what
		// getUsableEnergy reports.
		cell.stats.consumption += 5;
		// With energy 3, duration 20 and progress 18 it spends 2. With no energy it spends nothing
		// and waits, unless duration is 0, which completes it immediately.
		final float usedEnergy = Math.max(FloatMath.min(cell.energy, duration - progress, 5), 0);
		if (usedEnergy > 0 || duration == 0)
		{
			progress += usedEnergy;
			speed = usedEnergy;
			cell.spendEnergy(usedEnergy);
			if (progress >= duration)
			{
				final CellType old = cell.type;
				cell.setType(type);
				cell.upgrade = null;
				if (cell.structurePoints > cell.type.maxStructurePoints) cell.structurePoints = cell.type.maxStructurePoints;
				cell.tile.hexMap.eventManager.fireEvent(new CellUpgradedEvent(cell, old));
			}
		}
	}

	@Override
	public String getMessage()
	{
		return "upgrading to " + type;
	}

	@Override
	public Map<String, Object> serialize()
	{
		return ImmutableMap.<String, Object> of("t", 1, "ct", type.name(), "c", duration, "p", progress);
	}
}
