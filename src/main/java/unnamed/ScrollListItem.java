/*
 * Fixed 250x40 label for one item of a ScrollList that shows the item through the list's formatter
 * and selects it in the list on a left click. getItem returns the wrapped object.
 */
package unnamed;

import de.aldarel.gui.Label;
import de.aldarel.gui.ScrollList;

public class ScrollListItem extends Label {

    final ScrollList list;

    private final Object item;

    private ScrollListItem(ScrollList list, Object item) {
        this.list = list;
        setDimension(250, 40);
        this.item = item;
        setText(ScrollList.getFormatter(list).format(item));
        setLeftClickAction(this::onSelect);
    }

    /**
     * Public entry point for creating items; the last argument is ignored.
     */
    public ScrollListItem(ScrollList list, Object item, ScrollListItem ignored) {
        this(list, item);
    }

    public static Object getItem(ScrollListItem item) {
        return item.item;
    }

    private void onSelect() {
        list.selectItem(item);
    }

}
