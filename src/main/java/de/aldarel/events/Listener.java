package de.aldarel.events;

import de.aldarel.API;

/**
 * Implemented by objects whose {@link EventListener} methods receive events.
 *
 */
@API
public interface Listener {

}
