/*
 * Removes a renderable from the game's render manager, undoing RegisterOverlayAction for the same
 * object.
 */
package unnamed;

import de.aldarel.mycelium.GameLoop;

import org.lwjgl.util.Renderable;

public class UnregisterOverlayAction implements Runnable
{
	final GameLoop loop;
	private final Renderable renderable;

	public UnregisterOverlayAction(final GameLoop loop, final Renderable renderable)
	{
		this.loop = loop;
		this.renderable = renderable;
	}

	@Override
	public void run()
	{
		loop.getRenderManager().unregister(renderable);
	}
}
