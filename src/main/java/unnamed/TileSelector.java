/*
 * Collects weighted, noise-driven tile type entries, from which subclasses choose one tile type
 * per position.
 */
package unnamed;

import de.aldarel.mycelium.tiles.TileType;

import java.util.ArrayList;
import java.util.List;

abstract class TileSelector {

	protected final List<WeightedEntry> entries = new ArrayList<WeightedEntry>();

	public void addEntry(TileType tileType, float weight, NoiseFunction noise) {
		entries.add(new WeightedEntry(tileType, weight, noise));
	}

	public abstract TileType selectTile(float x, float y);
}
