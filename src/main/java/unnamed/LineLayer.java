/*
 * Builds LineRenderer input from the end corner of each border step, in map pixel coordinates;
 * OutlineLayer uses the same corner helper.
 */
package unnamed;

import java.util.List;

import org.lwjgl.util.Renderable;

class LineLayer implements OutlineRendererFactory
{
	@Override
	public Renderable createRenderable(GameConfig config, List<List<BorderStep>> outlines, HexGeometry hex, int originX, int originY)
	{
		final float[][][] p = corners(outlines, hex, originX, originY);
		return new LineRenderer(this, p[0], p[1]);
	}

	/** @return {xs, ys}, each [outline][step] = the end corner of each step */
	static float[][][] corners(List<List<BorderStep>> outlines, HexGeometry hex, int originX, int originY)
	{
		// Each outline keeps its own arrays sized to its step count, so an outline of six steps
		// yields six corners and outlines never mix.
		final float[][][] p = new float[2][outlines.size()][];
		for (int i = 0; i < outlines.size(); i++)
		{
			final List<BorderStep> steps = outlines.get(i);
			p[0][i] = new float[steps.size()];
			p[1][i] = new float[steps.size()];
			for (int j = 0; j < steps.size(); j++)
			{
				final BorderStep s = steps.get(j);
				final float[] c = RenderMode.center(hex, s, originX, originY);
				p[0][i][j] = c[0] + hex.cornerX[s.edge];
				p[1][i][j] = c[1] + hex.cornerY[s.edge];
			}
		}
		return p;
	}
}
