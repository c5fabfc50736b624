/*
 * Registers dirt and, depending on the animatedWater setting, either an animated WaterTile or the
 * static water type.
 */
package unnamed;

import de.aldarel.mycelium.tiles.TileTypeManager;

import org.lwjgl.LWJGLException;

/**
 * Registers the built-in tile types.
 */
public class TileTypeLoader
{
	public static void load(final TileTypeManager manager, final GameConfig config) throws LWJGLException
	{
		manager.add(DefaultTileType.DIRT);
		manager.add(config.animatedWater ? new WaterTile() : DefaultTileType.WATER);
	}
}
