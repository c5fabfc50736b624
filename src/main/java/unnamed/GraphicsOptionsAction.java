/*
 * Shows the graphics options dialog built from the application config. If building it throws an
 * LWJGL exception, the error is shown as a menu message and logged, and no dialog opens.
 */
package unnamed;

import de.aldarel.mycelium.Mycelium;
import de.aldarel.utils.logging.Log;

import org.lwjgl.LWJGLException;

class GraphicsOptionsAction implements Runnable
{
	final MainMenuLoop owner;

	GraphicsOptionsAction(final MainMenuLoop owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try
		{
			owner.showDialog(GraphicsOptions.createGraphicsOptionsDialog(owner.getApplication().getConfig(), Mycelium.class));
		} catch (final LWJGLException e)
		{
			MainMenuLoop.message("Failed to change resolution: " + e.getMessage());
			Log.severe("Failed to change resolution: ", e);
		}
	}
}
