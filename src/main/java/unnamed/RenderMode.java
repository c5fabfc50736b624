/*
 * Each constant delegates to one outline layer. The static create methods trace the borders of a
 * tile set with TileBorderTracer, then hand the outlines, layout and origin to any factory. The
 * center helper turns origin-relative steps back into map pixel positions for the layers.
 */
package unnamed;

import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.tiles.Tile;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.lwjgl.util.Renderable;

public enum RenderMode implements OutlineRendererFactory
{
	LINES(new LineLayer()), OUTLINE(new OutlineLayer()), QUADS(new QuadLayer()), HEXAGONS(new HexLayer()), BEZIER2(new FanOutlineLayer());

	private final OutlineRendererFactory layer;

	RenderMode(OutlineRendererFactory layer)
	{
		this.layer = layer;
	}

	@Override
	public Renderable createRenderable(GameConfig config, List<List<BorderStep>> outlines, HexGeometry hex, int originX, int originY)
	{
		return layer.createRenderable(config, outlines, hex, originX, originY);
	}

	public Renderable create(Tile tile)
	{
		return create(this, tile);
	}

	public static Renderable create(OutlineRendererFactory factory, Tile tile)
	{
		// A single tile is traced as a set of one.
		return create(factory, tile.hexMap, Collections.singleton(tile));
	}

	public static Renderable create(OutlineRendererFactory factory, HexagonMap map, Set<Tile> tiles)
	{
		final TileBorderTracer tracer = new TileBorderTracer(map, tiles);
		return factory.createRenderable(map.getConfig(), tracer.traceBorders(), tracer.layout, tracer.originX, tracer.originY);
	}

	/** @return map pixel centre {x, y} of the step's tile; BorderStep coordinates are relative to the origin */
	static float[] center(HexGeometry hex, BorderStep s, int originX, int originY)
	{
		// getCenterY takes the column as well as the row.
		return new float[] {hex.getCenterX(originX + s.x), hex.getCenterY(originX + s.x, originY + s.y)};
	}
}
