/*
 * Single shared registry of tile types keyed by name, with DIRT passed to the cache as its
 * default; add registers a type under its own name and also lists those that are LogicTileType,
 * while direct put is blocked so the two stay in step.
 */
package de.aldarel.mycelium.tiles;

import de.aldarel.API;

import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultTileType;
import unnamed.LogicTileType;
import unnamed.NamedCache;

public class TileTypeManager extends NamedCache<TileType>
{
	public static final TileTypeManager instance = new TileTypeManager();

	private final List<LogicTileType> extendedTypes = new ArrayList<LogicTileType>();

	private TileTypeManager()
	{
		super(DefaultTileType.DIRT, false);
	}

	/**
	 * @deprecated Use {@link #add(TileType)} instead.
	 */
	@Deprecated
	@Override
	public void put(final String name, final TileType type)
	{
		throw new UnsupportedOperationException("Use add(TileType type) instead!");
	}

	/**
	 * @param type The type to add.
	 */
	@API
	public void add(final TileType type)
	{
		super.put(type.getName(), type);
		if (type instanceof LogicTileType)
		{
			extendedTypes.add((LogicTileType)type);
		}
	}

	public Iterable<LogicTileType> getExtendedTypes()
	{
		return extendedTypes;
	}

	@API
	public static TileTypeManager getInstance()
	{
		return instance;
	}
}
