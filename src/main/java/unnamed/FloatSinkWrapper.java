/*
 * Base for sinks that transform a value before passing it to the inner sink.
 */
package unnamed;

public abstract class FloatSinkWrapper implements FloatSink {

    protected final FloatSink inner;

    public FloatSinkWrapper(final FloatSink fs) {
        inner = fs;
    }
}
