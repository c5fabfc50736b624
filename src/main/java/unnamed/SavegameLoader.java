/*
 * Rebuilds a HexagonMap from a serialized node. It checks the version, reads the size, creates the
 * players with optional AI and deserializes each tile into a grid. Last, it sets the map-level
 * values. Tiles are read from keys of the form "tiles.<x>.<y>", and any position without a key
 * stays null in the grid. A rejected savegame raises OutdatedSavegameException, and failed node
 * reads raise SerializedDataException.
 */
package unnamed;

import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.SerializedDataException;

public class SavegameLoader{
	public static HexagonMap loadMap(final GameConfig config, final DataNode node) throws OutdatedSavegameException, SerializedDataException{
		final int version = node.getInt("version");
		// Only version 7 is accepted, so both older and newer savegames are rejected.
		if(version != 7){
			throw new OutdatedSavegameException("Savegame is outdated");
		}

		final int sizeX = node.getInt("sizeX");
		final int sizeY = node.getInt("sizeY");
		// A size of zero passes and gives an empty grid. Negative sizes are rejected here because
		// the array allocation below would fail on them.
		if(sizeX < 0 || sizeY < 0){
			throw new OutdatedSavegameException("Savegame has invalid map size");
		}
		Tile[][] tiles = new Tile[sizeX][sizeY];
		HexGeometry layout = new HexGeometry(50);
		// The player count is the number of entries under "players". Player i reads its optional
		// AI type from "players.<i>.ai".
		final Player[] players = new Player[node.getSubNode("players").getSize()];
		for(int i = 0; i < players.length; i++){
			players[i] = new Player(i);
			if(node.hasKey("players." + i + ".ai")){
				players[i].ai = AiTypeRegistry.getFactory(node.getString("players." + i + ".ai")).create(players[i]);
			}
		}
		for(final String x : node.getKeys("tiles")){
			for(final String y : node.getKeys("tiles." + x)){
				final DataNode tile = node.getSubNode("tiles." + x + "." + y);
				// Tile keys must be decimal integers; any other key makes Integer.valueOf throw
				// NumberFormatException, which is not turned into a savegame exception.
				int posX = Integer.valueOf(x);
				int posY = Integer.valueOf(y);
				if(posX < 0 || posX >= sizeX || posY < 0 || posY >= sizeY){
					throw new OutdatedSavegameException("Savegame has tile outside of map bounds");
				}
				Tile hex = new Tile(posX, posY, layout, players.length);
				Tile.deserialize(tile, players, hex);
				tiles[posX][posY] = hex;
				// Registers the deserialized cell with its owner's cell list, so each player knows
				// its cells once the map is built.
				if(hex.cell != null && hex.cell.owner != null){
					hex.cell.owner.cells.add(hex.cell);
				}
			}
		}
		final String mapName = node.getString("mapName");
		final String mapType = node.getString("mapType");
		final boolean fogOfWar = node.getBoolean("fogOfWar");
		HexagonMap loaded = new HexagonMap(tiles, layout, players, mapName, mapType, config, fogOfWar);
		loaded.ticks = node.getInt("ticks");
		loaded.pixelOffsetX = node.getInt("pixelOffsetX");
		loaded.pixelOffsetY = node.getInt("pixelOffsetY");
		// Savegames without this key load as saveable.
		loaded.saveable = node.getBoolean("saveable", true);
		return loaded;
	}
}
