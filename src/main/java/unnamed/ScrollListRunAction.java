/*
 * Runnable counterpart of ScrollListKeyAction: each run calls the list's moveSelection with the
 * same fixed value.
 */
package unnamed;

import de.aldarel.gui.ScrollList;

public class ScrollListRunAction implements Runnable {

    final ScrollList list;

    private final int index;

    public ScrollListRunAction(ScrollList list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public void run() {
        list.moveSelection(index);
    }
}
