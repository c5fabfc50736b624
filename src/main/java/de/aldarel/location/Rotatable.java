/*
 * Anything whose rotation angle can be set from outside.
 */
package de.aldarel.location;

import de.aldarel.API;

@API
public interface Rotatable {

    void setRotation(float rotation);
}
