/*
 * Combines Logic and TileType for tile types that also update through doLogic, such as WaterTile.
 */
package unnamed;

import de.aldarel.Logic;
import de.aldarel.mycelium.tiles.TileType;

public interface LogicTileType extends Logic, TileType{
	
}
