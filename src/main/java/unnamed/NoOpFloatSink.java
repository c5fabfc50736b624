/*
 * Shared sink that ignores every value, used by animations that only pass time.
 */
package unnamed;

class NoOpFloatSink implements FloatSink {

    private NoOpFloatSink() {
    }

    static final FloatSink INSTANCE = new NoOpFloatSink();

    @Override
    public void apply(final float v) {
        // NO-OP
    }
}
