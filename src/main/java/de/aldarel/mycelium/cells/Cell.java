/*
 * Holds the game state of one tile's cell: owner, type, structure points, energy and an optional
 * running construction. conquer and clear move the cell between players' cell sets and reset its
 * type. Every type change goes through setType, which also resets the statistics averager and the
 * starving and idling flags. The energy helpers clamp at zero and, when raising, at the type's
 * maxEnergy, except increaseEnergyAboveLimit. doLogic only forwards to the current construction.
 */
package de.aldarel.mycelium.cells;

import de.aldarel.API;
import de.aldarel.Logic;
import de.aldarel.mycelium.cells.constructions.Construction;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.map.events.CellConqueredEvent;
import de.aldarel.mycelium.map.events.PlayerExtinctedEvent;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.utils.serialization.DataSerializable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.CellState;
import unnamed.CellStatistics;

public class Cell implements Logic, DataSerializable
{
	public final Tile tile;
	public Player owner;
	public CellType type = CellType.EMPTY;
	public Construction upgrade;
	public float structurePoints, energy;
	public boolean starving, idling;
	public Cell linkedCell;
	public final CellStatistics stats = new CellStatistics();
	/**
	 * Reused by getNeighbors; each call overwrites it, so an array a caller kept from an earlier
	 * call changes too.
	 */
	private final Cell[] neighborCache = new Cell[6];

	public Cell(final Tile tile)
	{
		this.tile = tile;
	}

	/**
	 * Order matters: the previous owner loses the cell before the conquered event fires, so the
	 * extinction check afterwards sees that owner without this cell. The cell restarts as BASIC at
	 * half its max structure points (50 of 100), and any construction is dropped.
	 */
	public void conquer(final Player player)
	{
		final Player previous = owner;
		if (previous != null) previous.cells.remove(this);
		setOwner(player);
		player.cells.add(this);
		// Only the conquering player's targeting mark on this tile is cleared; other players'
		// marks stay.
		tile.targeted[player.id] = false;
		setType(CellType.BASIC);
		setStructurePoints(type.maxStructurePoints / 2.0F);
		upgrade = null;
		tile.hexMap.eventManager.fireEvent(new CellConqueredEvent(this, previous));
		if (previous != null && !previous.isAlive()) tile.hexMap.eventManager.fireEvent(new PlayerExtinctedEvent(previous, this));
	}

	public void spendEnergy(final float usedEnergy)
	{
		decreaseEnergy(usedEnergy);
		// Records the requested amount even if decreaseEnergy clamped: with energy 3, spending 5
		// leaves 0 but adds 5 to energyTransferred.
		stats.energyTransferred += usedEnergy;
	}

	/**
	 * Needs a non-null owner, since owner.cells and owner.id are read first; unlike conquer, no
	 * event is fired here.
	 */
	public void clear()
	{
		owner.cells.remove(this);
		tile.targeted[owner.id] = false;
		owner = null;
		upgrade = null;
		setType(CellType.EMPTY);
		structurePoints = 0;
		energy = 0;
	}

	@API
	public void decreaseEnergy(final float amount)
	{
		energy -= amount;
		if (energy < 0) energy = 0;
	}

	@API
	public void decreaseStructurePoints(final float amount)
	{
		setStructurePoints(structurePoints - amount);
	}

	@Override
	public void doLogic()
	{
		if (upgrade != null) upgrade.doLogic();
	}

	public float getUsableEnergy()
	{
		// On a tile marked abandoned for the owner, all energy is usable. Otherwise energy is cut
		// by the net drain (consumption minus generation), never raised above energy nor below
		// zero: energy 10 with consumption 4 gives 7 with generation 1, but 10 with generation 6.
		return tile.abandoned[owner.id] ? energy : Math.max(Math.min(energy, energy - stats.consumption + stats.energyGenerated), 0);
	}

	// API
	@API
	public float getEnergy()
	{
		return energy;
	}

	@API
	public Cell[] getNeighbors()
	{
		for (int i = 0; i < 6; ++i)
			neighborCache[i] = tile.neighbors[i] != null ? tile.neighbors[i].cell : null;
		return neighborCache;
	}

	@API
	public Player getOwner()
	{
		return owner;
	}

	@API
	public Set<Cell> getRange(final int range)
	{
		final Set<Cell> set = new HashSet<>();
		for (final Tile neighbor : tile.getNeighborsInRange(range))
			if (neighbor.cell != null) set.add(neighbor.cell);
		return set;
	}

	// API
	@API
	public float getStructurePoints()
	{
		return structurePoints;
	}

	@API
	public Tile getTile()
	{
		return tile;
	}

	// API
	@API
	public CellType getType()
	{
		return type;
	}

	// API
	@API
	public Construction getUpgrade()
	{
		return upgrade;
	}

	// API
	@API
	public void increaseEnergy(final float amount)
	{
		energy += amount;
		if (energy > type.maxEnergy) energy = type.maxEnergy;
	}

	// API
	@API
	public void increaseEnergyAboveLimit(final float amount)
	{
		energy += amount;
	}

	public void increaseStructurePoints(final float amount)
	{
		setStructurePoints(structurePoints + amount);
	}

	@API
	public boolean isConstructing()
	{
		return upgrade != null;
	}

	@Override
	public Map<String, Object> serialize()
	{
		final Map<String, Object> map = new HashMap<>(4);
		map.put("type", type.name());
		// Zero, false and null fields are left out, so a reader must treat missing keys as those
		// defaults; only the type is always written.
		if (structurePoints != 0) map.put("hp", structurePoints);
		if (owner != null) map.put("owner", owner.id);
		if (energy != 0) map.put("energy", energy);
		if (starving) map.put("starving", starving);
		if (idling) map.put("idling", idling);
		if (upgrade != null) map.put("upgrade", upgrade.serialize());
		return map;
	}

	@API
	public void setConstruction(final Construction construction)
	{
		this.upgrade = construction;
	}

	// API
	@API
	public void setEnergy(final float energy)
	{
		if (energy < 0) this.energy = 0;
		else if (energy > type.maxEnergy) this.energy = type.maxEnergy;
		else this.energy = energy;
	}

	// API
	@API
	public void setOwner(final Player owner)
	{
		this.owner = owner;
	}

	/**
	 * Assigns the fields directly instead of calling setType, so the averager is not reset, and
	 * the owner's cell set is not updated.
	 */
	public void loadState(final CellState state)
	{
		owner = state.owner;
		type = state.type;
		upgrade = state.upgrade;
		structurePoints = state.hp;
		energy = state.energy;
		starving = state.starving;
		idling = state.idling;
	}

	@API
	public void setStructurePoints(final float hp)
	{
		this.structurePoints = hp;
	}

	// API
	@API
	public void setType(final CellType type)
	{
		this.type = type;
		stats.averager.reset();
		starving = false;
		idling = false;
	}
}
