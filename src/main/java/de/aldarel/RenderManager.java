/*
 * The Renderable counterpart of LogicManager. Each render call refreshes the merged list of own
 * and global renderables, optionally clears the color and depth buffers, and then renders each
 * entry in ascending rank. Each one is timed, and a failure is logged without stopping the rest of
 * the frame.
 */
package de.aldarel;

import de.aldarel.utils.logging.Log;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Renderable;

import unnamed.CountingList;
import unnamed.NamedValue;

/**
 * Manages and calls the {@link #render()} methods of attached renderables.
 *
 */
public final class RenderManager extends TaskManager<Renderable> implements Renderable {

    /**
     * One static list shared by every RenderManager; the global methods lock on it, matching the
     * lock that refresh takes.
     */
    private static final CountingList<NamedValue<Renderable>> globalRenderables = new CountingList<>();

    /**
     * When false, the buffers are left exactly as earlier drawing in the frame left them.
     */
    private final boolean clearScreen;

    public RenderManager(boolean clearScreen) {
        super(globalRenderables);
        this.clearScreen = clearScreen;
    }

    @API
    public void register(Renderable renderable, String label) {
        // Uses rank 0; with equal ranks, own renderables sort before global ones.
        register(renderable, label, 0);
    }

    @Override
    public void render() {
        refresh();
        // The clear happens after refresh and before any renderable draws.
        if ( clearScreen ) GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

        for ( NamedValue<Renderable> renderable : activeTasks ) {
            final long start = System.nanoTime();
            try {
                renderable.value.render();
            } catch ( Throwable e ) {
                // The exception is logged with the renderable's label, and the remaining
                // renderables still draw.
                Log.warning("Failed to render '" + renderable.label + "': ", e);
            }
            renderable.elapsedNanos += System.nanoTime() - start;
        }
    }

    @API
    public static void registerGlobally(Renderable renderable, String label, int rank) {
        synchronized ( globalRenderables ) {
            addTask(globalRenderables, renderable, label, rank);
        }
    }

    @API
    public static void unregisterGlobally(Renderable renderable) {
        synchronized ( globalRenderables ) {
            removeTask(globalRenderables, renderable);
        }
    }

    @API
    public static void unregisterGlobally(String label) {
        synchronized ( globalRenderables ) {
            removeByName(globalRenderables, label);
        }
    }
}
