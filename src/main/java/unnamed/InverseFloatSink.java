/*
 * Passes 1 - v to the inner sink, so its effect plays backwards.
 */
package unnamed;

class InverseFloatSink extends FloatSinkWrapper {

    InverseFloatSink(final FloatSink fs) {
        super(fs);
    }

    @Override
    public void apply(final float v) {
        inner.apply(1.0f - v);
    }
}
