/*
 * Root container sized to the whole display that serves as the default key focus holder and
 * supplies the loop's mouse handler as the drag handler. It registers itself as a global key
 * listener and passes keys to its focused listener. While loop.active is set, mouse clicks go to
 * the current dialog instead of its own children.
 */
package unnamed;

import de.aldarel.gui.Container;
import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.loop.Loop;

import org.lwjgl.opengl.Display;

public class MainContainer extends Container implements KeyFocusHolder, KeyDownListener {

    protected ToggleKeyListener focus;

    final Loop loop;

    public MainContainer(final Loop loop) {
        this.loop = loop;
        // The centre is half the display size, so the container covers the screen from the origin.
        setCenter(Display.getWidth() / 2, Display.getHeight() / 2);
        setDimension(Display.getWidth(), Display.getHeight());
        loop.keyEventManager.addGlobalKeyDownListener(this);
    }

    @Override
    public ListenerSlot getDragHandler() {
        return loop.mouseHandler;
    }

    @Override
    public KeyFocusHolder getKeyFocusHolder() {
        return this;
    }

    @Override
    public Loop getLoop() {
        return loop;
    }

    @Override
    public boolean handleMouseClick(final int x, final int y, final int button, final boolean pressed) {
        if (loop.active) {
            return Loop.getDialogHandler(loop).current.handleMouseClick(x, y, button, pressed);
        }
        return super.handleMouseClick(x, y, button, pressed);
    }

    @Override
    public boolean onKeyDown(final int key, final char c, final KeyboardState state) {
        if (focus != null && focus.onKeyDown(key, c, state)) {
            return true;
        }
        return false;
    }

    @Override
    public void setFocus(final ToggleKeyListener keylistener) {
        if (focus != null) {
            focus.setChecked(false);
        }
        if (keylistener != null) {
            keylistener.setChecked(true);
        }
        focus = keylistener;
    }

}
