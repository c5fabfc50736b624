/*
 * Button action that leaves the save selection screen by calling its exit.
 */
package unnamed;

class SaveBackAction implements Runnable
{
	final SaveSelectionScreen screen;

	SaveBackAction(final SaveSelectionScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void run()
	{
		screen.exit();
	}
}
