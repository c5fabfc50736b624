/*
 * Anything with float x and y coordinates that the distance helpers can read.
 */
package de.aldarel.location;

import de.aldarel.API;

@API
public interface Locatable {

    float getX();

    float getY();
}
