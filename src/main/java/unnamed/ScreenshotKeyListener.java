/*
 * On each key press it receives, it registers a working task, reads the display pixels on the
 * calling thread and hands them to a ScreenshotTask run through Resources.execute. It always
 * reports the key as handled. FORMAT turns the time into a file name that uses dashes in both the
 * date and the time.
 */
package unnamed;

import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.loop.Loop;
import de.aldarel.resources.Resources;
import de.aldarel.utils.LWJGLUtils;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.lwjgl.opengl.Display;

public class ScreenshotKeyListener implements KeyDownListener {

    static final DateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

    @Override
    public boolean onKeyDown(final int key, final char c, final KeyboardState state) {
        final Object working = Loop.addWorkingTask("Saving screenshot");
        final int width = Display.getWidth(), height = Display.getHeight();
        final ByteBuffer data = LWJGLUtils.readPixels(0, 0, width, height);
        Resources.execute(new ScreenshotTask(this, data, width, height, working));
        return true;
    }
}
