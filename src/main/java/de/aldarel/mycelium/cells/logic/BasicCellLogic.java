package de.aldarel.mycelium.cells.logic;

import de.aldarel.API;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.map.Resource;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.utils.FloatMath;
import de.aldarel.utils.IntMath;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Basic cell logic implementation.
 */
@API
public class BasicCellLogic implements CellLogic
{
	private static final Random random = new Random();
	public boolean harvester = false;

	/**
	 * Most basic attack implementation.
	 *
	 * The attack power is the attack rate of the cell type, limited by the
	 * energy of the cell. The target is chosen by
	 * {@link BasicCellLogic#prioritizeAttack(Player, Iterable)}.
	 */
	@Override
	public void attack(final Cell cell)
	{

		// The cast truncates the energy, so a cell with 2.7 energy attacks with at most 2 and only
		// whole points are spent.
		final int attackPower = Math.min(cell.type.attackRate, (int)cell.energy);
		if (attackPower > 0)
		{
			final Cell target = prioritizeAttack(cell.owner, findAttackableCells(cell));
			if (target != null)
			{
				// The link is replaced or cleared only when the cell has power to attack; with
				// zero power the previous link stays.
				cell.linkedCell = target;
				attackTarget(cell, target, attackPower);
			}
			else
				cell.linkedCell = null;
		}
	}

	/**
	 * Most basic implementation of energy generation.
	 *
	 * Takes energy from the first resource of the cell's {@link Tile tile}.
	 * The amount is limited by the free energy capacity of the cell, the
	 * generation rate of the cell type scaled by the resource type (depending
	 * on {@link BasicCellLogic#harvester}) and the remaining resource amount.
	 */
	@Override
	public void generateEnergy(final Cell cell)
	{

		if (cell.tile.resources.hasResources())
		{
			final Resource resource = cell.tile.resources.getResources().get(0);
			// The smallest of free capacity, scaled harvest rate and remaining amount is cut to an
			// int, so 3.8 becomes 3 and the tile loses exactly what the cell gains.
			final int generated = (int)FloatMath.min(cell.type.maxEnergy - cell.energy, cell.type.harvestRate * resource.type.getGenerationFactor(harvester),
					resource.amount);
			if (generated > 0)
			{
				cell.increaseEnergy(generated);
				cell.tile.resources.decreaseResource(resource, generated);
				cell.stats.energyGenerated += generated;
			}
		}
	}

	/**
	 * Most basic implementation of structure point repairing.
	 *
	 * Repairs by up to the repair energy of the cell type, spending the same
	 * amount of energy, but not more than the available energy or the missing
	 * structure points.
	 */
	@Override
	public void repair(final Cell cell)
	{

		if (cell.structurePoints < cell.type.maxStructurePoints)
		{
			// Consumption counts the full repair rate even when little or no energy is available
			// to spend.
			cell.stats.consumption += cell.type.repairRate;
			final float repaired = FloatMath.min(cell.type.repairRate, cell.energy, cell.type.maxStructurePoints - cell.structurePoints);
			if (repaired > 0)
			{
				cell.spendEnergy(repaired);
				cell.increaseStructurePoints(repaired);
			}
		}
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void special(final Cell cell)
	{

	}

	/**
	 * Most basic implementation of energy transfer.
	 *
	 * Draws up to the transfer rate of the cell type, limited by the free
	 * energy capacity of this cell, from neighbouring cells of the same owner.
	 * Nothing is drawn if the owner abandoned the cell's tile.
	 */
	@Override
	public void transferEnergy(final Cell cell)
	{

		if (!cell.tile.abandoned[cell.owner.id])
		{
			// Transfer is capped by free capacity, so a full cell draws nothing.
			float transfer = Math.min(cell.type.transferRate, cell.type.maxEnergy - cell.energy);
			if (transfer > 0)
			{
				final float[] shares = new float[6];
				float totalShares = 0;
				int connected = 0;
				for (int i = 0; i < 6; i++)
				{
					final Tile tile = cell.tile.neighbors[i];
					// Only neighbours of the same owner that have usable energy count towards the
					// totals.
					if (tile != null && tile.cell != null && cell.owner == tile.cell.owner)
					{
						shares[i] = tile.cell.getUsableEnergy();
						if (shares[i] > 0)
						{
							connected++;
							totalShares += shares[i];
						}
					}
				}
				if (totalShares > 0)
				{
					float moved = FloatMath.min(cell.stats.energyTransferred - cell.stats.energyGenerated - cell.energy, transfer, totalShares);
					if (moved > 0)
						for (int i = 0; i < 6; i++)
							if (shares[i] > 0)
							{
								final Tile tile = cell.tile.neighbors[i];
								// Each neighbour gives in proportion to its usable energy: shares
								// 4 and 1 with 2 moved give 1.6 and 0.4.
								final float share = shares[i] / totalShares * moved;
								tile.cell.decreaseEnergy(share);
								cell.increaseEnergy(share);
								cell.stats.rates[i] += share;
								transfer -= share;
								shares[i] -= share;
							}
					// Leftover transfer evens out neighbours against the average of them and this
					// cell.
					if (transfer > 0)
					{
						// The average is taken from the totals before the first phase, while
						// shares already hold the reduced values.
						final float average = (totalShares + cell.getUsableEnergy()) / (connected + 1);
						float excess = 0;
						for (int i = 0; i < 6; i++)
							if (shares[i] > 0)
								if (shares[i] > average)
									excess += shares[i] - average;
						for (int i = 0; i < 6; i++)
							if (shares[i] > 0)
							{
								final Cell neighbor = cell.tile.neighbors[i].cell;
								// Only neighbours above the average give energy, in proportion to
								// their excess, and the total is capped at the smaller of excess
								// and remaining transfer.
								final float flow = (shares[i] - average) / excess * Math.min(excess, transfer);
								if (flow > 0)
								{
									neighbor.decreaseEnergy(flow);
									cell.increaseEnergy(flow);
									cell.stats.rates[i] += flow;
								}
							}
					}
				}
			}
		}
		// The averager is updated on every call, even when the tile is abandoned or nothing moved.
		cell.stats.averager.update(FloatMath.sum(cell.stats.rates));
	}

	/**
	 * Most basic implementation of keeping cell functionality.
	 *
	 * Consumes the upkeep energy of the cell type.
	 *
	 * If the energy does not suffice, the cell starves and loses structure
	 * points for the deficit (ten times more on an abandoned tile). Damage
	 * above 1 is shown as floating text. If the damage reaches the remaining
	 * structure points, the cell is cleared.
	 */
	@Override
	public void upkeep(final Cell cell)
	{

		cell.stats.consumption += cell.type.upkeepEnergy;
		if (cell.energy >= cell.type.upkeepEnergy)
		{
			cell.spendEnergy(cell.type.upkeepEnergy);
			cell.starving = false;
		}
		else
		{
			// On an abandoned tile the deficit is ten times larger: upkeep 5 with energy 2 costs
			// 30 structure points instead of 3.
			final float deficit = (cell.type.upkeepEnergy - cell.energy) * (cell.tile.abandoned[cell.owner.id] ? 10 : 1);
			// Whatever energy was left is used up towards the upkeep.
			cell.energy = 0;
			// A deficit equal to the remaining structure points clears the cell.
			if (deficit < cell.structurePoints)
			{
				cell.decreaseStructurePoints(deficit);
				if (deficit > 1)
					cell.tile.hexMap.floatingText.addDamage(cell.tile, cell.owner, (int)deficit);
				cell.starving = true;
			}
			else
				cell.clear();
		}
	}

	/**
	 * Attacks the defender with the given power, capped at the defender's
	 * remaining structure points.
	 *
	 * @param attacker
	 *            cell which is trying to make an attack
	 * @param defender
	 *            cell which is target of decreasing of structure point.
	 */
	public void attackTarget(final Cell attacker, final Cell defender, final int attackPower)
	{

		// Rounding up lets a defender with 2.3 structure points take 3 damage and drop to zero or
		// below; damage also sets the energy cost.
		final int damage = Math.min(attackPower, IntMath.ceil(defender.structurePoints));
		performAttack(attacker, defender, damage, damage);
	}

	/**
	 * Find cells neighbouring the given cell, which are owned by another
	 * player and whose tile is not abandoned by the attacking player.
	 *
	 * @param attacker
	 *            cell which try to make an attack
	 */
	public Iterable<Cell> findAttackableCells(final Cell attacker)
	{

		final List<Cell> result = new ArrayList<Cell>(6);
		for (int i = 0; i < 6; i++)
		{
			final Tile tile = attacker.tile.neighbors[i];
			if (tile != null && tile.cell != null)
				if (attacker.owner != tile.cell.owner)
					if (!tile.abandoned[attacker.owner.id])

						result.add(tile.cell);
		}
		return result;
	}

	/**
	 * Try to estimate best target for attack. Cells are preferred if: <br>
	 * 1) they have an owner <br>
	 * 2) their tile is targeted by the attacking player <br>
	 * 3) their structure points, relative to the maximum structure points of
	 * their type, are low.<br>
	 * Equally rated cells are chosen randomly.
	 *
	 * @param attacker
	 *            Player which try to make an attack
	 * @param cells
	 *            attackable cell available to that player
	 * @return the chosen cell, or null if there is none
	 */
	public static Cell prioritizeAttack(final Player attacker, final Iterable<Cell> cells)
	{

		final List<Cell> bestCells = new ArrayList<Cell>();
		// Ratings range from -0.5 (unowned, untargeted, full structure) up to 3, so -1 lets the
		// first cell in.
		float bestPriority = -1;
		for (final Cell cell : cells)
		{
			// An owned, targeted cell at half structure rates 1 + 2 - 0.25 = 2.75.
			final float priority = (cell.owner == null ? 0 : 1) // Cell has an owner
					+ (cell.tile.targeted[attacker.id] ? 2 : 0) // Tile is targeted by the attacking player
					- cell.structurePoints / cell.type.maxStructurePoints / 2;

			// Ratings within 0.01 tie, and the tie test comes first, so a slightly higher rating
			// joins without raising the best rating.
			if (Math.abs(priority - bestPriority) < 0.01F)
				bestCells.add(cell);
			else if (priority > bestPriority)
			{
				bestPriority = priority;
				bestCells.clear();
				bestCells.add(cell);
			}
		}
		return bestCells.size() > 0 ? bestCells.get(random.nextInt(bestCells.size())) : null;
	}

	/**
	 * Basic implementation of attack
	 *
	 * @param attacker
	 *            cell making an attack
	 * @param defender
	 *            current target
	 * @param attackPower
	 * @param energyCost
	 */
	public static void performAttack(final Cell attacker, final Cell defender, final int attackPower, final int energyCost)
	{

		// Consumption counts the full attack rate even when the damage was capped lower.
		attacker.stats.consumption += attacker.type.attackRate;
		attacker.spendEnergy(energyCost);
		defender.decreaseStructurePoints(attackPower);
		defender.tile.hexMap.floatingText.addDamage(defender.tile, attacker.owner, attackPower);
		attacker.stats.attacks += attackPower;
		// A defender at zero or below changes hands instead of being destroyed.
		if (defender.getStructurePoints() <= 0)
			defender.conquer(attacker.owner);
	}
}
