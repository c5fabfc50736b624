/*
 * Derives the measures of a flat-topped hexagon from its corner radius and uses them to place,
 * draw and link tiles in a grid of offset columns. Corner i and edge midpoint i share one index
 * order, which the neighbour functions follow: edge 0 is the top edge, and edges run clockwise
 * when y grows downward. getCenterX and getCenterY turn a column and row into pixel centres, and
 * drawHexagon emits the outline as an OpenGL triangle fan.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HexGeometry
{
	private static final float SQRT3 = (float)Math.sqrt(3);
	/**
	 * Unit corners start at the upper right and go clockwise on a y-down screen; index 1 is the
	 * rightmost point at (1, 0).
	 */
	private static final float[] UNIT_CORNER_X = new float[] {.5f, 1, .5f, -.5f, -1, -.5f};
	private static final float[] UNIT_CORNER_Y = new float[] {-SQRT3 / 2, 0, SQRT3 / 2, SQRT3 / 2, 0, -SQRT3 / 2};

	final float size;
	public final float[] cornerX = new float[6];
	public final float[] cornerY = new float[6];
	public final float[] edgeMidX = new float[6];
	public final float[] edgeMidY = new float[6];
	public final float halfSize;
	public final float width, height;
	public final float halfWidth, halfHeight;
	public final float horizontalSpacing;

	public HexGeometry(float size)
	{
		this.size = size;
		halfSize = size / 2;
		width = size * 2;
		// Adjacent columns overlap by a quarter of the width, so their centres are 1.5 * size
		// apart.
		horizontalSpacing = size * 1.5f;
		height = SQRT3 * size;
		halfWidth = width / 2;
		halfHeight = height / 2;
		for (int i = 0; i < 6; i++)
		{
			cornerX[i] = UNIT_CORNER_X[i] * size;
			cornerY[i] = UNIT_CORNER_Y[i] * size;
		}
		for (int i = 0; i < 6; i++)
		{
			// Edge i runs between corner i - 1 and corner i; (i + 5) % 6 wraps i = 0 to corner 5,
			// which gives the top edge.
			edgeMidX[i] = (cornerX[i] + cornerX[(i + 5) % 6]) / 2;
			edgeMidY[i] = (cornerY[i] + cornerY[(i + 5) % 6]) / 2;
		}
	}

	public void drawHexagon(float x, float y, float width, float height, float offsetX, float offsetY)
	{
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
		// Texture height is scaled by sqrt(3)/2 to match the hexagon's aspect, e.g. width 1 and
		// height 1 give a 1 by 0.866 texture region; vertex positions come from the corner arrays,
		// not from these arguments.
		height = height / 2 * SQRT3;
		GL11.glTexCoord2f(width / 2 + offsetX, height / 2 + offsetY);
		GL11.glVertex2f(x, y);
		GL11.glTexCoord2f(width / 4 * 3 + offsetX, 0 + offsetY);
		GL11.glVertex2f(x + cornerX[0], y + cornerY[0]);
		GL11.glTexCoord2f(width + offsetX, height / 2 + offsetY);
		GL11.glVertex2f(x + cornerX[1], y + cornerY[1]);
		GL11.glTexCoord2f(width / 4 * 3 + offsetX, height + offsetY);
		GL11.glVertex2f(x + cornerX[2], y + cornerY[2]);
		GL11.glTexCoord2f(width / 4 + offsetX, height + offsetY);
		GL11.glVertex2f(x + cornerX[3], y + cornerY[3]);
		GL11.glTexCoord2f(0 + offsetX, height / 2 + offsetY);
		GL11.glVertex2f(x + cornerX[4], y + cornerY[4]);
		GL11.glTexCoord2f(width / 4 + offsetX, 0 + offsetY);
		GL11.glVertex2f(x + cornerX[5], y + cornerY[5]);
		// Corner 0 is repeated to close the fan.
		GL11.glTexCoord2f(width / 4 * 3 + offsetX, 0 + offsetY);
		GL11.glVertex2f(x + cornerX[0], y + cornerY[0]);
		GL11.glEnd();
	}

	public float getHeight()
	{
		return height;
	}

	public float getCenterX(int column)
	{
		// Example with size 10: column 2 gives 2 * 15 + 10 = 40.
		return column * horizontalSpacing + width / 2;
	}

	// Odd columns are shifted down by half a hexagon
	public float getCenterY(int column, int row)
	{
		// Example with size 10 (height about 17.32): column 1, row 0 gives 8.66 + 8.66 = 17.32.
		return row * height + height / 2 + (column % 2 != 0 ? height / 2 : 0);
	}

	public static int getNeighborColumn(int column, int edge)
	{
		// Edges 1 and 2 lie in the next column and edges 4 and 5 in the previous one; edges 0 and
		// 3, and any other value, keep the column.
		return switch (edge)
		{
			case 1 ->
				column + 1;
			case 2 ->
				column + 1;
			case 4 ->
				column - 1;
			case 5 ->
				column - 1;
			default ->
				column;
		};
	}

	public static int getNeighborRow(int column, int row, int edge)
	{
		return switch (edge)
		{
			case 0 ->
				row - 1;
			// An odd column sits half a hexagon lower, so a side neighbour's row depends on column
			// % 2: from column 3, row 2, edge 1 gives column 4, row 2 - 1 + 1 = 2, while from an
			// even column, row 2, it gives row 1.
			case 1 ->
				row - 1 + column % 2;
			case 2 ->
				row + column % 2;
			case 3 ->
				row + 1;
			case 4 ->
				row + column % 2;
			case 5 ->
				row - 1 + column % 2;
			default ->
				row;
		};
	}
}
