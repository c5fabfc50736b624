/*
 * Pauses the map when a dialog opens, and adds an unpausing close action only if it did the
 * pausing, so an earlier pause survives the dialog.
 */
package unnamed;

import de.aldarel.gui.Dialog;
import de.aldarel.mycelium.GameLoop;

public class DialogOpenAction implements Runnable
{
	final GameLoop loop;
	private final Dialog dialog;

	public DialogOpenAction(final GameLoop loop, final Dialog dialog)
	{
		this.loop = loop;
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		if (!loop.getMap().paused)
		{
			loop.getMap().paused = true;
			dialog.addCloseAction(new DialogCloseAction(this));
		}
	}
}
