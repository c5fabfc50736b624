package de.aldarel.events;

import de.aldarel.API;

/**
 * Implemented by all Events that form the normal event message loop. Use it for method
 * arguments in methods that are meant to receive events.
 *
 */
@API
public interface Event {}
