package unnamed;

/**
 * Calculates intensity of light, 1 being maximum brightness, 0 minimum.
 */
public interface LightCalculator
{
	/**
	 * Called with world coordinates. LightMap clamps the result to 0..1.
	 */
	public float calculateLight(SpatialIndex<LightSource> sources, float x, float y);
}
