package unnamed;

/**
 * Each holder keeps at most one focused listener.
 */
public interface KeyFocusHolder {

    /**
     * Sets the given {@link ToggleKeyListener} as the one currently registered to receive keyboard events.
     * Registering a toggle key listener unchecks any previously registered one.
     */
    void setFocus(ToggleKeyListener keylistener);

}
