/*
 * Bootstraps the engine and runs its main loop. The constructor writes environment details to the
 * named log file and loads the config through the given loader. It then points LWJGL at its native
 * libraries, opens the display with a pixel-space orthographic projection, and initializes
 * Resources. run drives the frame loop until requestExit sets finished, calling the Loop's doLogic
 * and render on active frames, and it always ends in shutdown. launch ties this together: it
 * builds the app from a factory, requires a Loop to be set, runs it, and reports any failure both
 * in the log and in a message box.
 */
package de.aldarel;

import de.aldarel.loop.Loop;
import de.aldarel.resources.Resources;
import de.aldarel.utils.IcoReader;
import de.aldarel.utils.LWJGLUtils;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.serialization.SerializedDataException;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.lwjgl.LWJGLException;
import org.lwjgl.LWJGLUtil;
import org.lwjgl.openal.AL;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

import unnamed.ConfigLoader;
import unnamed.Factory;
import unnamed.ApplicationConfig;
import unnamed.Stat;

/**
 * Provides openGL, logging and other functionality
 *
 * @param <Config>
 * Is the used GameConfig type (GameConfig or subclass thereof).
 */
public abstract class Application<Config extends ApplicationConfig> implements Runnable {

    /**
     * Loaded once in the constructor; its width, height, framerate, fullscreen, vsync and
     * lwjglNatives values drive display setup and frame pacing.
     */
    public final Config config;
    private final String title;
    private final String version;
    /**
     * Must be assigned, through setLoop or directly, before run starts; launch rejects an app
     * whose loop is still null.
     */
    public Loop<? extends Application<? extends ApplicationConfig>> loop;
    /**
     * Checked once per loop iteration, so after requestExit the current frame still completes
     * before run leaves the loop.
     */
    protected boolean finished;

    /**
     * Any exception from logging, config loading, display creation or Resources.init propagates
     * out of the constructor, and launch reports it as a loading error.
     */
    public Application(String title, String version, String logName, String configName, ConfigLoader<Config> configLoader)
            throws Exception {
        this.title = title;
        this.version = version;

        // init logging
        Log.addLogFile(new File(logName));
        Log.info(Utils.repeat('-', 128));
        Log.info(title + " v" + version);
        Log.info(System.getProperty("java.runtime.name") + " " + System.getProperty("java.runtime.version") + " by "
                + System.getProperty("java.vendor"));
        Log.info(System.getProperty("os.name") + " " + System.getProperty("os.arch"));

        // load config
        config = configLoader.loadConfig(new File(configName));

        // initialize openGL
        System.setProperty("org.lwjgl.librarypath", new File(config.lwjglNatives, LWJGLUtil.getPlatformName())
                .getAbsolutePath());
        // The library path property set just above points at config.lwjglNatives plus the LWJGL
        // platform name, and it has to be in place before the display is created.
        createDisplay(config.width, config.height, config.framerate, config.fullscreen, config.vsync);
        // These GL string queries need the context that Display.create makes current inside
        // createDisplay, so they cannot move above it.
        Log.info(GL11.glGetString(GL11.GL_RENDERER));
        Log.info("OpenGL " + GL11.glGetString(GL11.GL_VERSION));

        // initialize Resources
        Resources.init(config);
    }

    public Config getConfig() {
        return config;
    }

    @API
    public String getVersion() {
        return version;
    }

    /**
     * Exit the game after this frame is over
     */
    public void requestExit() {
        finished = true;
    }

    @Override
    public void run() {
        try {
            // Display.update runs first in each iteration so that isCloseRequested, isActive and
            // isDirty reflect the latest window messages.
            while ( !finished ) {

                // update input events
                Display.update();

                // A close request only sets finished; no logic or rendering happens in that final
                // iteration.
                if ( Display.isCloseRequested() ) {
                    requestExit();
                } else if ( Display.isActive() ) {
                    // update state
                    loop.doLogic();
                    loop.render();
                    Stat.FPS.increment();
                } else {
                    // The window is not in the foreground, so we can allow other stuff to run and
                    // infrequently update
                    try {
                        // Sleeping 100 ms caps background iterations at about ten per second; an
                        // interrupt is ignored and the loop simply continues.
                        Thread.sleep(100);
                    } catch ( InterruptedException e ) {}

                    // While inactive, the window is repainted only when its contents were damaged.
                    if ( Display.isDirty() ) loop.render();
                }

                // Wait for screen refresh unless vsync is on (vsync on is just as fast, and less
                // CPU usage)
                if ( !config.vsync ) Display.sync(config.framerate);
            }
        } finally {
            // Runs on a normal exit and on any exception, so the display, OpenAL and the resource
            // executor are released before the exception reaches launch.
            shutdown();
        }
    }

    public void setIcon(File file) throws IOException {
        Display.setIcon(IcoReader.read(file));
    }

    public void setLoop(Loop<? extends Application<? extends ApplicationConfig>> loop) {
        this.loop = loop;
    }

    /**
     * Calls shutdownNow on the Resources executor after destroying the display and OpenAL.
     */
    protected void shutdown() {
        Display.destroy();
        AL.destroy();
        Resources.getExecutor().shutdownNow();
    }

    /**
     * Creates the display and sets up the orthographic projection.
     *
     * @throws LWJGLException
     * if no matching display mode is found
     */
    protected void createDisplay(int width, int height, int frameRate, boolean fullscreen, boolean vSync)
            throws LWJGLException, UnsatisfiedLinkError {
        // create display
        Display.setTitle(title);
        // A null result means no mode matched the requested size and rate; it becomes a
        // LWJGLException.
        final DisplayMode mode = LWJGLUtils.findDisplayMode(width, height, frameRate);
        if ( mode == null ) throw new LWJGLException("No display mode found");
        Display.setDisplayMode(mode);
        Display.setFullscreen(fullscreen);
        Display.setVSyncEnabled(vSync);
        Display.create();

        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Sets the origin to the top-left with y growing downward: for an 800x600 window, (0,0) is
        // the top-left corner and (800,600) is the bottom-right.
        GL11.glOrtho(0, width, height, 0, 1000, -1000);
        GL11.glHint(GL14.GL_GENERATE_MIPMAP_HINT, GL11.GL_NICEST); // best quality for mipmap generation
        Display.update();
    }

    /**
     * Reads the version text from the given class path resource.
     */
    public static String readVersion(String versionFile) throws IOException {
        // The lookup goes through the class loader, so versionFile is a class-path-relative name
        // with no leading slash.
        final URL versionURL = Application.class.getClassLoader().getResource(versionFile);
        if ( versionURL != null ) return Utils.read(versionURL);
        return "Unknown Version";
    }

    public static <T extends Application<? extends ApplicationConfig>> void launch(Factory<T> factory) {
        Application<? extends ApplicationConfig> app;
        try {
            app = factory.create();
            // Checked before run so that an app without a loop fails with a clear message instead
            // of failing inside the first active frame.
            if ( app.loop == null ) throw new IllegalArgumentException("Application doesn't have a Loop.");
            // Failures inside run are reported here, separately from loading failures; run's
            // finally has already called shutdown by this point.
            try {
                app.run();
            } catch ( final Throwable t ) {
                Log.severe("A critical exception occured:", t);
                Utils.errorMessageBox("A critical exception occured:", t);
            }
        } catch ( final SerializedDataException sde ) {
            // Caught before the generic Throwable so that the user sees the exception's own
            // message together with the hint about the properties file.
            Log.severe("An exception occured while loading", sde);
            Utils.errorMessageBox(sde.getMessage() + Utils.NEWLINE + Utils.NEWLINE
                    + "Delete the entry from the .properties file if you want to revert to the default value.");
        } catch ( final Throwable t ) {
            Log.severe("An exception occured while loading", t);
            Utils.errorMessageBox("An exception occured while loading", t);
        } finally {
            // Covers failures that occur before run, such as one in the constructor after
            // Display.create, where shutdown never ran; isCreated avoids a second destroy after
            // run.
            if ( Display.isCreated() ) Display.destroy();
        }
    }
}
