/*
 * Turns each traced outline into a smooth closed curve, plus a ring of outer points for
 * FanOutlineRenderer. For each step it computes the edge midpoint and the end corner around the
 * tile centre, and also a point pushed outward along the midpoint direction. The curve joins
 * consecutive midpoints with quadratic Bezier segments sampled stepCount times each.
 */
package unnamed;

import java.util.List;

import org.lwjgl.util.Renderable;

class FanOutlineLayer implements OutlineRendererFactory
{
	@Override
	public Renderable createRenderable(GameConfig config, List<List<BorderStep>> outlines, HexGeometry hex, int originX, int originY)
	{
		// There is at least one sample per edge, so an accuracy of 0 or less still gives one point
		// per step.
		final int stepCount = Math.max(1, config.outlineBezierAccuracy);
		// Outer ring scale: a gradient width of 4 and a half height of 16 put the ring at 1.25
		// times the midpoint offset.
		final float far = 1 + config.outlineGradientWidth / hex.halfHeight;
		final int n = outlines.size();
		final float[][] xs = new float[n][], ys = new float[n][], farXs = new float[n][], farYs = new float[n][];
		for (int i = 0; i < n; i++)
		{
			final List<BorderStep> steps = outlines.get(i);
			final int size = steps.size();
			final float[] midX = new float[size], midY = new float[size], cornerX = new float[size], cornerY = new float[size];
			farXs[i] = new float[size];
			farYs[i] = new float[size];
			for (int j = 0; j < size; j++)
			{
				final BorderStep s = steps.get(j);
				final float[] c = RenderMode.center(hex, s, originX, originY);
				midX[j] = c[0] + hex.edgeMidX[s.edge];
				midY[j] = c[1] + hex.edgeMidY[s.edge];
				cornerX[j] = c[0] + hex.cornerX[s.edge];
				cornerY[j] = c[1] + hex.cornerY[s.edge];
				farXs[i][j] = c[0] + hex.edgeMidX[s.edge] * far;
				farYs[i][j] = c[1] + hex.edgeMidY[s.edge] * far;
			}
			xs[i] = new float[size * stepCount];
			ys[i] = new float[size * stepCount];
			for (int j = 0; j < size; j++)
			{
				// Wrapping to 0 closes the curve from the last edge back to the first.
				final int next = (j + 1) % size;
				for (int k = 0; k < stepCount; k++)
				{
					// quadratic bezier from this edge's midpoint to the next one's, the shared corner being the control point
					final float t = k / (float)stepCount, a = (1 - t) * (1 - t), b = 2 * t * (1 - t), d = t * t;
					xs[i][j * stepCount + k] = a * midX[j] + b * cornerX[j] + d * midX[next];
					ys[i][j * stepCount + k] = a * midY[j] + b * cornerY[j] + d * midY[next];
				}
			}
		}
		return new FanOutlineRenderer(this, xs, ys, farXs, stepCount, farYs);
	}
}
