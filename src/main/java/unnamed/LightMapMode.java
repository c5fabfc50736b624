/*
 * MAX gives a point the largest light the visitor collects from sources queried at its truncated
 * integer coordinates.
 */
package unnamed;

public enum LightMapMode implements LightCalculator
{
	MAX;

	@Override
	public float calculateLight(SpatialIndex<LightSource> sources, float x, float y)
	{
		final MaxLightVisitor visitor = new MaxLightVisitor(x, y);
		sources.query((int)x, (int)y, visitor);
		return visitor.maxLight;
	}
}
