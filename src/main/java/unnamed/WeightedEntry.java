/*
 * Immutable triple of tile type, weight and noise function used by TileSelector.
 */
package unnamed;

import de.aldarel.mycelium.tiles.TileType;

public class WeightedEntry {

	protected final TileType	tileType;
	protected final float		weight;
	protected final NoiseFunction	noise;

	public WeightedEntry(TileType tileType, float weight, NoiseFunction noise) {
		this.tileType = tileType;
		this.weight = weight;
		this.noise = noise;
	}

}
