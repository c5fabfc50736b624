package unnamed;

import de.aldarel.gui.Dialog;

/**
 * Marks the dialog as done on its first run and queues the task on the dialog.
 */
public class DialogTask implements Runnable {

	private final Runnable task;
	final Dialog dialog;

	public DialogTask(Dialog dialog, Runnable task) {
		this.dialog = dialog;
		this.task = task;
	}

	@Override
	public void run() {
		// Runs at most once per dialog; later runs, including other tasks for the same dialog, do
		// nothing.
		if (dialog.done) {
			return;
		}
		dialog.done = true;
		if (task != null) {
			Dialog.getCloseActionsOf(dialog).add(task);
		}
	}
}
