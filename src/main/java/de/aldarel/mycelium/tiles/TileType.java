package de.aldarel.mycelium.tiles;

import de.aldarel.API;

/**
 * Tile types determine the appearance and behavior of the {@link Tile}s.
 * <p>
 * Instances should be added to {@link TileTypeManager}.
 */
@API
public interface TileType
{
	/**
	 * Returns a unique name of this type, which is also used for saving.
	 */
	public String getName();

	/**
	 * @return The height of this type's texture.
	 */
	public int getTexHeight();

	/**
	 * @return The width of this type's texture.
	 */
	public int getTexWidth();

	/**
	 * @return Whether this type can be settled on or not.
	 */
	public boolean isHabitale();

	/**
	 * Renders the given tile.
	 */
	public void render(Tile tile);
}
