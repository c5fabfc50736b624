/*
 * Callback run each tick for a key that is still held down.
 */
package de.aldarel.keyboard;

import de.aldarel.API;

@API
public interface KeyHoldListener {

    boolean onKeyHold(int key);
}
