/*
 * Writes the alpha from + range * v, rounded, into the given color, so v = 0 gives from and v = 1
 * gives from + range.
 */
package unnamed;

import org.lwjgl.util.WritableColor;

class AlphaFade implements FloatSink {

    private final WritableColor color;

    private final int from, range;

    AlphaFade(final WritableColor c, final int from, final int range) {
        color = c;
        this.from = from;
        this.range = range;
    }

    @Override
    public void apply(final float v) {
        color.setAlpha(Math.round(from + range * v));
    }
}
