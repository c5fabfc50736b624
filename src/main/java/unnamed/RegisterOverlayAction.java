/*
 * Adds a renderable to the game's render manager under the name "dialog outline" with the value
 * 2000.
 */
package unnamed;

import de.aldarel.mycelium.GameLoop;

import org.lwjgl.util.Renderable;

public class RegisterOverlayAction implements Runnable
{
	final GameLoop loop;
	private final Renderable renderable;

	public RegisterOverlayAction(final GameLoop loop, final Renderable renderable)
	{
		this.loop = loop;
		this.renderable = renderable;
	}

	@Override
	public void run()
	{
		loop.getRenderManager().register(renderable, "dialog outline", 2000);
	}
}
