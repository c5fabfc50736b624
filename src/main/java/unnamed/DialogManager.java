/*
 * Shows queued dialogs one at a time, routing key presses to the current dialog and rendering it.
 * Each doLogic tick first winds down a finished dialog: it starts the fade-out, then, once that is
 * over, runs the close actions and clears the dialog, the key focus and loop.active. Next it takes
 * the following queued dialog, starts its fade-in, runs its open actions and sets loop.active.
 * Finally it forwards the tick to the current dialog. Other classes read loop.active to route
 * mouse input to the dialog.
 */
package unnamed;

import de.aldarel.Logic;
import de.aldarel.gui.Dialog;
import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.loop.Loop;
import de.aldarel.utils.logging.Log;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.lwjgl.input.Keyboard;
import org.lwjgl.util.Renderable;

/**
 * Handles dialogs and the focus of key presses.
 */
public class DialogManager implements KeyFocusHolder, Logic, KeyDownListener, Renderable {

    final ListenerSlot dragHandler;

    /**
     * A thread-safe queue, so open may add dialogs while doLogic removes them.
     */
    private final Queue<Dialog> queue;

    Dialog current;

    private ToggleKeyListener keyFocus;

    final Loop loop;

    public DialogManager(final Loop loop) {
        this.loop = loop;
        queue = new LinkedBlockingQueue<>();
        dragHandler = new ListenerSlot();
    }

    public ListenerSlot getDragHandler() {
        return dragHandler;
    }

    /**
     * Queues a dialog to be opened once no other dialog is open.
     *
     * @param dialog The dialog to open.
     */
    public void open(final Dialog dialog) {
        queue.add(dialog);
        dialog.setFocusHolder(this);
    }

    @Override
    public void doLogic() {
        if (current != null && current.done) {
            // Start the fade-out animation or wait for it to finish
            if (current.fadeOutAnimation != null && !current.fadeOutAnimation.isStarted()) {
                loop.animationHandler.add(current.fadeOutAnimation);
            } else if (current.fadeOutAnimation == null || current.fadeOutAnimation.isFinished()) {
                // Fire close actions
                for (final Runnable action : current.getCloseActions()) {
                    // Each action gets its own try, so one failure is logged and shown without
                    // skipping the remaining actions or leaving the dialog open.
                    try {
                        action.run();
                    } catch (final Exception e) {
                        Log.severe("Exeption in dialog close action: ", e);
                        Loop.message("Exeption in dialog close action: " + e.getMessage());
                    }
                }
                current = null;
                keyFocus = null;
                loop.active = false;
            }
        }
        // Runs in the same tick that a dialog closed, so the next queued dialog opens without an
        // empty frame.
        if (current == null && !queue.isEmpty()) {
            current = queue.remove();
            if (current.fadeInAnimation != null) {
                loop.animationHandler.add(current.fadeInAnimation);
            }
            for (final Runnable action : current.getOpenActions()) {
                try {
                    action.run();
                } catch (final Exception e) {
                    Log.severe("Exeption in dialog open action: ", e);
                    Loop.message("Exeption in dialog open action: " + e.getMessage());
                }
            }
            loop.active = true;
        }
        if (current != null) {
            current.doLogic();
        }
    }

    @Override
    public boolean onKeyDown(final int key, final char c, final KeyboardState state) {
        // Escape always cancels the dialog. Every other key goes first to the focused listener,
        // and Return confirms the dialog only if that listener does not consume it.
        if (key == Keyboard.KEY_ESCAPE) {
            current.cancel();
            return true;
        } else if (keyFocus != null && keyFocus.onKeyDown(key, c, state)) {
            return true;
        } else if (key == Keyboard.KEY_RETURN) {
            current.ok();
            return true;
        }
        return false;
    }

    @Override
    public void render() {
        if (current != null) {
            current.render();
        }
    }

    @Override
    public void setFocus(final ToggleKeyListener keylistener) {
        // The old listener is unchecked before the new one is checked, so at most one listener
        // appears checked.
        if (keyFocus != null) {
            keyFocus.setChecked(false);
        }
        if (keylistener != null) {
            keylistener.setChecked(true);
        }
        keyFocus = keylistener;
    }

}
