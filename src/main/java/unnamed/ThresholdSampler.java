/*
 * Picks positions where raw noise falls below a threshold derived from a target density.
 */
package unnamed;

class ThresholdSampler {

	private final PerlinNoise	noise;
	private final float			threshold;

	public ThresholdSampler(PerlinNoise noise, float density) {
		this.noise = noise;
		// The density is mapped to a raw-noise threshold by PerlinNoise.tableValue, so isSelected
		// compares like with like.
		threshold = PerlinNoise.tableValue(density);
	}

	public boolean isSelected(float x, float y) {
		if (noise.rawNoise(x, y) < threshold)
			return true;
		return false;
	}
}
