/*
 * Passes the same per-step end corners that LineLayer computes into an OutlineRenderer instead.
 */
package unnamed;

import java.util.List;

import org.lwjgl.util.Renderable;

class OutlineLayer implements OutlineRendererFactory
{
	@Override
	public Renderable createRenderable(GameConfig config, List<List<BorderStep>> outlines, HexGeometry hex, int originX, int originY)
	{
		final float[][][] p = LineLayer.corners(outlines, hex, originX, originY);
		return new OutlineRenderer(this, p[0], p[1]);
	}
}
