package unnamed;

import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.tiles.Tile;

import java.util.function.Supplier;

import org.lwjgl.opengl.Display;

public class CameraPanFactory implements Supplier
{
	final GameLoop gameLoop;

	private final HexGeometry viewport;

	private final Tile tile;

	private final float startX;

	private final int scaleX;

	private final float startY;

	private final int scaleY;

	public CameraPanFactory(final GameLoop gameLoop, final HexGeometry viewport, final Tile tile, final float startX, final int scaleX, final float startY,
			final int scaleY)
	{
		this.gameLoop = gameLoop;
		this.viewport = viewport;
		this.tile = tile;
		this.startX = startX;
		this.scaleX = scaleX;
		this.startY = startY;
		this.scaleY = scaleY;
	}

	public FloatSink createAnimation()
	{
		return new CameraPanAnimation(this, GameLoop.getMap(gameLoop).getPixelOffsetX(), GameLoop.getMap(gameLoop).getPixelOffsetY(),
				Math.round(viewport.getCenterX(tile.x) + (startX - viewport.width) / 2f * scaleX - Display.getWidth() / 2),
				Math.round(viewport.getCenterY(tile.x, tile.y) + (startY - viewport.getHeight()) / 2f * scaleY - Display.getHeight() / 2));
	}

	@Override
	public Object get()
	{
		return createAnimation();
	}
}
