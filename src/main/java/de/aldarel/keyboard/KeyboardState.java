/*
 * A view of which keys are down, written by KeyEventManager as events arrive and queried by
 * listeners and callers.
 */
package de.aldarel.keyboard;

import static org.lwjgl.input.Keyboard.KEYBOARD_SIZE;
import static org.lwjgl.input.Keyboard.KEY_LCONTROL;
import static org.lwjgl.input.Keyboard.KEY_LSHIFT;
import static org.lwjgl.input.Keyboard.KEY_RCONTROL;
import static org.lwjgl.input.Keyboard.KEY_RSHIFT;

import de.aldarel.API;

public class KeyboardState {

    /**
     * Indexed by LWJGL key code; it is package-private so only the keyboard package writes it, and
     * every entry starts false.
     */
    final boolean[] pressedKeys = new boolean[KEYBOARD_SIZE];

    @API
    public boolean isAnyKeyDown(int... keys) {
        for (int code : keys) {
            if (pressedKeys[code]) { return true; }
        }
        return false;
    }

    @API
    public boolean isAnyKeyDown(int keyCode0, int keyCode1) {
        return pressedKeys[keyCode0] || pressedKeys[keyCode1];
    }

    @API
    public boolean isControlDown() {
        return pressedKeys[KEY_LCONTROL] || pressedKeys[KEY_RCONTROL];
    }

    @API
    public boolean isKeyDown(int keyCode) {
        return pressedKeys[keyCode];
    }

    @API
    public boolean isShiftDown() {
        return pressedKeys[KEY_LSHIFT] || pressedKeys[KEY_RSHIFT];
    }
}
