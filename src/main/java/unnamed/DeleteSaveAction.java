/*
 * Button action that deletes whichever save is currently selected in the save list of its screen.
 */
package unnamed;

class DeleteSaveAction implements Runnable
{
	final SaveSelectionScreen screen;

	DeleteSaveAction(final SaveSelectionScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void run()
	{
		screen.deleteSave(screen.savesList.getValue());
	}
}
