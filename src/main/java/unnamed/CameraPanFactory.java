/*
 * Builds camera pan animations that move the map view toward one tile while leaving room for a
 * dialog next to it. Each get call creates a new CameraPanAnimation. That animation's start is the
 * map's pixel offset at the moment of the call, so the pan begins wherever the camera currently
 * is.
 */
package unnamed;

import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.tiles.Tile;

import java.util.function.Supplier;

import org.lwjgl.opengl.Display;

public class CameraPanFactory implements Supplier
{
	final GameLoop gameLoop;

	private final HexGeometry layout;

	private final Tile tile;

	private final float dialogWidth;

	private final int offsetX;

	private final float dialogHeight;

	private final int offsetY;

	public CameraPanFactory(final GameLoop gameLoop, final HexGeometry layout, final Tile tile, final float dialogWidth, final int offsetX, final float dialogHeight,
			final int offsetY)
	{
		this.gameLoop = gameLoop;
		this.layout = layout;
		this.tile = tile;
		this.dialogWidth = dialogWidth;
		this.offsetX = offsetX;
		this.dialogHeight = dialogHeight;
		this.offsetY = offsetY;
	}

	public FloatSink createAnimation()
	{
		// The last two arguments become the animation's width and height, the amounts added to the
		// start at p = 1. Example: tile centre x 400, dialogWidth 300, hex width 100, offsetX 1
		// and display width 800 give 400 + (200 / 2) * 1 - 400 = 100.
		return new CameraPanAnimation(this, GameLoop.getMap(gameLoop).getPixelOffsetX(), GameLoop.getMap(gameLoop).getPixelOffsetY(),
				Math.round(layout.getCenterX(tile.x) + (dialogWidth - layout.width) / 2f * offsetX - Display.getWidth() / 2),
				Math.round(layout.getCenterY(tile.x, tile.y) + (dialogHeight - layout.getHeight()) / 2f * offsetY - Display.getHeight() / 2));
	}

	@Override
	public Object get()
	{
		return createAnimation();
	}
}
