/*
 * Anything whose x and y coordinates can be set one at a time.
 */
package de.aldarel.location;

import de.aldarel.API;

@API
public interface Relocatable {

    void setX(float x);

    void setY(float y);
}
