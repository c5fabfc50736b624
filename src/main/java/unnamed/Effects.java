/*
 * Static factories for animation targets: a sink that combines several sinks, a sink that does
 * nothing, an alpha fade on a color and a reversed sink.
 */
package unnamed;

import org.lwjgl.util.WritableColor;

public class Effects {

    public static FloatSink sequence(FloatSink... effects) {
        return new CompositeFloatSink(effects);
    }

    public static FloatSink none() {
        return NoOpFloatSink.INSTANCE;
    }

    /**
     * Passes the difference as the range, so a fade from 255 to 0 gives range -255.
     */
    public static FloatSink fadeAlpha(WritableColor target, int from, int to) {
        return new AlphaFade(target, from, to - from);
    }

    public static FloatSinkWrapper invert(FloatSink target) {
        return new InverseFloatSink(target);
    }

}
