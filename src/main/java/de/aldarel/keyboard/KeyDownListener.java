package de.aldarel.keyboard;

import de.aldarel.API;

/**
 * Called only on key press, never on release, after the key state is updated.
 */
@API
public interface KeyDownListener {

    /**
     * @return True if no other listener should receive this event
     **/
    boolean onKeyDown(int key, char c, KeyboardState keyboardstate);
}
