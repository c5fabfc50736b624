/*
 * Moves the game map's pixel offset along a straight line as the animation progresses, using the
 * start point and deltas held in RectangleBase.
 */
package unnamed;

import de.aldarel.mycelium.GameLoop;

class CameraPanAnimation extends RectangleBase
{
	final CameraPanFactory factory;

	CameraPanAnimation(final CameraPanFactory factory, final float x, final float y, final float width, final float height)
	{
		super(x, y, width, height);
		this.factory = factory;
	}

	@Override
	public void apply(final float p)
	{
		// At p = 0 the offset is (x, y) and at p = 1 it is (x + width, y + height), each rounded
		// to whole pixels.
		GameLoop.getMap(factory.gameLoop).setPixelOffsetX(Math.round(x + width * p));
		GameLoop.getMap(factory.gameLoop).setPixelOffsetY(Math.round(y + height * p));
	}
}
