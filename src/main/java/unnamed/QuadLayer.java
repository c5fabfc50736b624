package unnamed;

import java.util.List;

import org.lwjgl.util.Renderable;

class QuadLayer implements OutlineRendererFactory
{
	// per point: offset of its corner from the step's edge index, 5 = start corner, 0 = end corner
	private static final int[] CORNER = {5, 0, 0, 5, 0, 5};

	@Override
	public Renderable createRenderable(GameConfig config, List<List<BorderStep>> outlines, HexGeometry hex, int originX, int originY)
	{
		// Four points give the quad between the border and the inner corners: start, end, inner
		// end, inner start.
		final float[][][][] p = edges(outlines, hex, originX, originY, config.outlineGradientWidth, 4);
		return new QuadRenderer(this, p[0], config.outlineGradientIntensity, p[1]);
	}

	/**
	 * @return {xs, ys}, each [outline][step][points]: 0/1 = start/end corner of the step's edge, 2/3 = end/start corner
	 *         moved inward by width, 4/5 = end/start corner moved outward by width
	 */
	static float[][][][] edges(List<List<BorderStep>> outlines, HexGeometry hex, int originX, int originY, float width, int points)
	{
		final float[][][][] p = new float[2][outlines.size()][][];
		// Scale per point: 0 and 1 lie on the border, 2 and 3 move inward, 4 and 5 move outward.
		// With halfHeight 20 and width 4 the factors are 0.8 and 1.2.
		final float[] scale = {1, 1, 1 - width / hex.halfHeight, 1 - width / hex.halfHeight, 1 + width / hex.halfHeight, 1 + width / hex.halfHeight};
		for (int i = 0; i < outlines.size(); i++)
		{
			final List<BorderStep> steps = outlines.get(i);
			p[0][i] = new float[steps.size()][points];
			p[1][i] = new float[steps.size()][points];
			for (int j = 0; j < steps.size(); j++)
			{
				final BorderStep s = steps.get(j);
				final float[] c = RenderMode.center(hex, s, originX, originY);
				for (int k = 0; k < points; k++)
				{
					// Offset 5 wraps to the step's start corner, (edge + 5) % 6, matching
					// BorderStep. points must not exceed 6.
					final int corner = (s.edge + CORNER[k]) % 6;
					p[0][i][j][k] = c[0] + hex.cornerX[corner] * scale[k];
					p[1][i][j][k] = c[1] + hex.cornerY[corner] * scale[k];
				}
			}
		}
		return p;
	}
}
