package unnamed;

/**
 * One step of a traced hexagon border: edge {@code edge} (from corner (edge+5)%6 to corner edge) of the tile at x/y.
 */
public class BorderStep
{
	/**
	 * x and y are relative to the tracer's origin; RenderMode.center adds the origin back.
	 */
	public final int x, y, edge;

	public BorderStep(int x, int y, int edge)
	{
		this.x = x;
		this.y = y;
		this.edge = edge;
	}
}
