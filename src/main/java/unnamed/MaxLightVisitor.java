/*
 * Tracks the brightest value any visited source gives at one fixed point, starting from 0. accept
 * returns false only when a new maximum reaches 1.
 */
package unnamed;

class MaxLightVisitor implements Filter<LightSource>
{
	private final float pointX;

	private final float pointY;

	float maxLight;

	public MaxLightVisitor(float pointX, float pointY)
	{
		this.pointX = pointX;
		this.pointY = pointY;
	}

	@Override
	public boolean accept(final LightSource source)
	{
		final float light = source.lightAt(pointX, pointY);
		if (light > maxLight)
		{
			maxLight = light;
			if (light >= 1f) return false;
		}
		return true;
	}
}
