package unnamed;

import de.aldarel.Logic;
import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.opengl.Draw;
import de.aldarel.resources.Resources;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;

import org.lwjgl.opengl.Display;
import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.Renderable;

class SplashSequence implements Logic, KeyDownListener, Runnable, Renderable
{
	private final Queue<Splash> queue;
	private Splash current;
	private final TextTexture copyright;
	private int countdown;
	final SplashLoop loop;

	@SuppressWarnings(
	{ "unchecked", "rawtypes" })
	public SplashSequence(SplashLoop loop, Collection splashes)
	{
		this.loop = loop;
		queue = new LinkedList<>();
		copyright = Resources.getFont(null).getText("© 2012-2013 Example Studio, All rights reserved");
		queue.addAll(splashes);
		// Called here so current is set before the first doLogic or render.
		advance();
	}

	@Override
	public void doLogic()
	{
		if (countdown > 0)
		{
			--countdown;
		}
		else
		{
			// The tick that finds a splash finished advances without ticking the next splash.
			if (current.isFinished())
			{
				advance();
			}
			else
			{
				current.doLogic();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, char keyChar, KeyboardState keyboardState)
	{
		advance();
		return true;
	}

	@Override
	public void render()
	{
		if (countdown <= 0)
		{
			current.render();
		}
		// Drawn after the splash, so the text sits on top of it.
		Draw.setAlphaBlend();
		Draw.setColor(ReadableColor.RED);
		Draw.drawSprite(copyright, Display.getWidth() - copyright.getImageWidth() / 2, Display.getHeight() - copyright.getImageHeight() / 2);
	}

	@Override
	public void run()
	{
		advance();
	}

	private void advance()
	{
		// An empty queue ends the loop, and current keeps the last splash.
		if (queue.isEmpty())
		{
			loop.exit();
		}
		else
		{
			current = queue.poll();
			countdown = 20;
		}
	}
}
