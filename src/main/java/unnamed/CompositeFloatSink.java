/*
 * Passes each value to every sink in array order, so several effects can share one animation.
 */
package unnamed;

class CompositeFloatSink implements FloatSink {

    private final FloatSink[] sinks;

    CompositeFloatSink(final FloatSink[] sinks) {
        this.sinks = sinks;
    }

    @Override
    public void apply(final float v) {
        for (final FloatSink fs : sinks) {
            fs.apply(v);
        }
    }
}
