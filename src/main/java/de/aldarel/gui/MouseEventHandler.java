package de.aldarel.gui;

import de.aldarel.API;

/**
 * Handler for mouse clicks.
 */
@API
public interface MouseEventHandler
{

	/**
	 * Handles a mouse click.
	 * Depending on the returned boolean the event processing
	 * continues or not
	 * 
	 * @return true if a handler has been found for the given click.
	 */
	boolean handleMouseClick(int x, int y, int button, boolean pressed);
}
