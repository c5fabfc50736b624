/*
 * Builds HexRenderer data from all six points per step from QuadLayer.edges: the edge corners plus
 * their inward and outward copies.
 */
package unnamed;

import java.util.List;

import org.lwjgl.util.Renderable;

class HexLayer implements OutlineRendererFactory
{
	@Override
	public Renderable createRenderable(GameConfig config, List<List<BorderStep>> outlines, HexGeometry hex, int originX, int originY)
	{
		final float[][][][] p = QuadLayer.edges(outlines, hex, originX, originY, config.outlineGradientWidth, 6);
		return new HexRenderer(this, p[0], config.outlineGradientIntensity, p[1]);
	}
}
