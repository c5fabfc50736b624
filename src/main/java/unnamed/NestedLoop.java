package unnamed;

import de.aldarel.Application;
import de.aldarel.loop.Loop;

/**
 * Wraps another main loop, which is set as the application's loop in {@link #exit()}.
 *
 */
public abstract class NestedLoop<T extends Application<? extends ApplicationConfig>> extends Loop<T> {

    private final Loop<T> wrapped;

    public NestedLoop(final Loop<T> wrapped) {
        super(wrapped.application);
        this.wrapped = wrapped;
    }

    public Loop<T> getWrapped() {
        return wrapped;
    }

    @Override
    public void exit() {
        // Exiting hands control back to the wrapped loop instead of ending the application.
        application.setLoop(wrapped);
    }
}
