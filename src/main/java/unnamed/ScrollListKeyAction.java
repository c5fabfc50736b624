/*
 * Key listener that calls the list's moveSelection with a fixed value on every key it receives and
 * always reports the key as handled.
 */
package unnamed;

import de.aldarel.gui.ScrollList;
import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;

public class ScrollListKeyAction implements KeyDownListener {

    final ScrollList list;

    private final int index;

    public ScrollListKeyAction(ScrollList list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean onKeyDown(int key, char c, KeyboardState state) {
        list.moveSelection(index);
        return true;
    }
}
