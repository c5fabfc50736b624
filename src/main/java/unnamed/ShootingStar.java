/*
 * A comet that enters at the right screen edge and moves left at constant speed toward a random
 * height at x 0; MenuBackground moves it and draws it.
 */
package unnamed;

import de.aldarel.Logic;
import de.aldarel.opengl.Draw;
import de.aldarel.utils.MathUtils;

class ShootingStar implements Logic
{
	float x;
	private float y;
	private final float angle;
	private final float dx, dy;
	final boolean inFront;
	private final int size;
	final MenuBackground background;

	public ShootingStar(final MenuBackground background)
	{
		this.background = background;
		x = org.lwjgl.opengl.Display.getWidth();
		// Start y ranges from -400 to height+399, and targetY lies within -400..+399 of it.
		y = background.random.nextInt(org.lwjgl.opengl.Display.getHeight() + 800) - 400;
		final float targetY = y + background.random.nextInt(800) - 400;
		angle = ((float) MathUtils.angle(x, y, 0, targetY) + 180) % 360f;
		dx = -(background.random.nextFloat() * 30 + 50);
		// dy makes y reach targetY as x reaches 0; e.g. width 1000, dx -50 and a rise of 200 give
		// dy 10, so 20 ticks cover both.
		dy = -dx / org.lwjgl.opengl.Display.getWidth() * (targetY - y);
		inFront = background.random.nextBoolean();
		size = background.random.nextInt(240) + 150;
	}

	@Override
	public void doLogic()
	{
		x += dx;
		y += dy;
	}

	final void draw()
	{
		Draw.drawSprite(background.cometTexture, x, y, size, background.cometTexture.getImageHeight() / 2, angle);
	}
}
