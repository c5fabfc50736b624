/*
 * Picks, at each point, the entry whose weighted noise value is highest.
 */
package unnamed;

import de.aldarel.mycelium.tiles.TileType;

final class WeightedTileSelector extends TileSelector {

	@Override
	public TileType selectTile(float x, float y) {
		WeightedEntry maxEntry = null;
		float maxValue = 0;
		for (final WeightedEntry entry : entries) {
			// With three entries, weight 0.1 scales the noise by 1 + (0.1 - 1/3), about 0.767; a
			// weight equal to 1/n leaves the noise unscaled.
			final float value = entry.noise.evaluate(x, y) * (1 + (entry.weight - 1f / entries.size()));
			if (value > maxValue) {
				maxEntry = entry;
				maxValue = value;
			}
		}
		// Thrown when no entry scores above 0, including when there are no entries.
		if (maxEntry == null)
			throw new AssertionError();
		return maxEntry.tileType;
	}
}
