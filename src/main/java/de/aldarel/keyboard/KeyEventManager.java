/*
 * Turns the LWJGL keyboard event queue into listener calls and tracks which keys are down. Each
 * doLogic call drains the queued events through dispatchKeyEvent, first on this manager and then,
 * for events it did not consume, on the shared static instance. Afterwards it fires hold listeners
 * for every key still down, again on both. Per-key listeners take one slot per key code, while
 * global down listeners see every press in insertion order; the static register methods act on the
 * shared instance.
 */
package de.aldarel.keyboard;

import de.aldarel.API;
import de.aldarel.Logic;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class KeyEventManager implements Logic {

    /**
     * Shared manager that the static register methods and doLogic fall back to.
     */
    private static final KeyEventManager instance = new KeyEventManager();

    @API
    public static void registerGlobalKeyDownListener(int key, KeyDownListener listener) {
        instance.registerKeyDownListener(key, listener);
    }

    @API
    public static void registerGlobalKeyHoldListener(int key, KeyHoldListener listener) {
        instance.registerKeyHoldListener(key, listener);
    }

    @API
    public static KeyEventManager getGlobalkeyeventmanager() {
        return instance;
    }

    /**
     * One listener per key code, indexed by the LWJGL key code; a key outside 0 to KEYBOARD_SIZE -
     * 1 throws ArrayIndexOutOfBoundsException.
     */
    private final KeyDownListener[] keyDownListeners = new KeyDownListener[Keyboard.KEYBOARD_SIZE];
    private final KeyHoldListener[] keyHoldListeners = new KeyHoldListener[Keyboard.KEYBOARD_SIZE];
    private final List<KeyDownListener> globalKeyDownListeners = new ArrayList<>(1);
    public final KeyboardState keyboardState = new KeyboardState();

    @Override
    public void doLogic() {
        while (Keyboard.next()) {
            int key = Keyboard.getEventKey();
            boolean pressed = Keyboard.getEventKeyState();
            char c = Keyboard.getEventCharacter();
            if (!dispatchKeyEvent(key, c, pressed)) {
                instance.dispatchKeyEvent(key, c, pressed);
            }
        }
        fireKeyHoldListeners();
        instance.fireKeyHoldListeners();
    }

    /**
     * The state is updated before any listener runs, so a listener already sees the key as down; a
     * release only clears the state and returns false. Returns true once the key's own listener or
     * a global listener consumes the press.
     */
    public boolean dispatchKeyEvent(int key, char c, boolean pressed) {
        keyboardState.pressedKeys[key] = pressed;
        if (pressed && keyDownListeners[key] != null && keyDownListeners[key].onKeyDown(key, c, keyboardState)) {
            return true;
        }
        if (pressed) {
            for (KeyDownListener kdl : globalKeyDownListeners) {
                if (kdl.onKeyDown(key, c, keyboardState)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addGlobalKeyDownListener(KeyDownListener kdl) {
        globalKeyDownListeners.add(kdl);
    }

    @API
    public void registerKeyDownListener(int key, KeyDownListener kdl) {
        // A slot holds one listener, so a second registration for the same key throws instead of
        // replacing; unregister first to swap listeners.
        if (keyDownListeners[key] == null)
            keyDownListeners[key] = kdl;
        else
            throw new IllegalArgumentException("Key " + key + " is already mapped");
    }

    @API
    public void registerKeyDownListener(KeyDownListener kdl, int... keys) {
        // Keys are registered in order, so if one is already mapped, the keys before it stay
        // registered.
        for (int key : keys)
            registerKeyDownListener(key, kdl);
    }

    @API
    public void registerKeyHoldListener(int key, KeyHoldListener khl) {
        if (keyHoldListeners[key] == null)
            keyHoldListeners[key] = khl;
        else
            throw new IllegalArgumentException("Key " + key + " is already mapped");
    }

    @API
    public void registerKeyHoldListener(KeyHoldListener khl, int... keys) {
        for (int key : keys)
            registerKeyHoldListener(key, khl);
    }

    @API
    public void unregisterKeyDownListener(int key) {
        keyDownListeners[key] = null;
    }

    @API
    public void unregisterKeyHoldListener(int key) {
        keyHoldListeners[key] = null;
    }

    /**
     * Runs once per doLogic call, so a held key's listener fires every tick, in ascending key-code
     * order.
     */
    protected void fireKeyHoldListeners() {
        for (int keyCode = 0; keyCode < Keyboard.KEYBOARD_SIZE; keyCode++)
            if (keyboardState.pressedKeys[keyCode] && keyHoldListeners[keyCode] != null)
                keyHoldListeners[keyCode].onKeyHold(keyCode);
    }
}
