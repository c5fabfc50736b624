/*
 * Sends move and detach events to its own listener slot while the loop's active flag is clear.
 * While the flag is set, it sends them to the drag handler of the loop's dialog handler instead.
 */
package unnamed;

import de.aldarel.loop.Loop;

public class DelegatingDragHandler extends ListenerSlot {

    final Loop loop;

    private DelegatingDragHandler(final Loop loop) {
        this.loop = loop;
    }

    /**
     * Public entry point for creating the handler; the last argument is ignored.
     */
    public DelegatingDragHandler(final Loop loop, final DelegatingDragHandler ignored) {
        this(loop);
    }

    @Override
    public void notifyMove(final int x, final int y) {
        if (!loop.active) {
            super.notifyMove(x, y);
        } else {
            Loop.getDialogHandler(loop).dragHandler.notifyMove(x, y);
        }
    }

    @Override
    public void detach() {
        if (!loop.active) {
            super.detach();
        } else {
            Loop.getDialogHandler(loop).dragHandler.detach();
        }
    }

}
