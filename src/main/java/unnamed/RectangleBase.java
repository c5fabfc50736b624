/*
 * Base for sinks tied to a rectangle given by its left-top and right-bottom corners. It keeps the
 * left-top point and derives the width and height from the corners.
 */
package unnamed;

public abstract class RectangleBase implements FloatSink {

    protected final float x;

    protected final float y;

    protected final float width;

    protected final float height;

    public RectangleBase(final float x, final float y, final float right, final float bottom) {
        this.x = x;
        this.y = y;
        width = right - x;
        height = bottom - y;
    }
}
