/*
 * Builds a HexagonMap from a parameter object of type T and a GameConfig.
 */
package unnamed;

import de.aldarel.mycelium.map.HexagonMap;

public interface MapGenerator<T extends MapParameters> {

	HexagonMap generate(T params, GameConfig config) throws OutdatedSavegameException;

}
