/*
 * Holds one shared static instance of each of the two extinction listeners.
 */
package unnamed;

import de.aldarel.events.Listener;

public class Listeners {

	public static Listener	currentPlayerListener	= new CurrentPlayerExtinctionListener();
	public static Listener	lastSurvivorListener	= new LastSurvivorListener();

}
