/*
 * Refreshes the save information panel whenever the selection in the save list changes.
 */
package unnamed;

import de.aldarel.gui.ScrollList;

class SaveSelectionListener implements ClickListener<ScrollList<SaveGameEntry>>
{
	final SaveSelectionScreen screen;

	SaveSelectionListener(final SaveSelectionScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onChange(final ScrollList<SaveGameEntry> arg)
	{
		screen.showSaveInfo(arg.getValue());
	}
}
