/*
 * Converts captured pixels into an image and writes it as a PNG under the screenshots directory,
 * named after the current time. Success or failure is reported as an on-screen message. The
 * working task is removed in the finally block, so the indicator clears even when writing throws
 * an IOException.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.utils.ImageUtils;
import de.aldarel.utils.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

class ScreenshotTask implements Runnable {

    final ScreenshotKeyListener owner;

    private final ByteBuffer buffer;

    private final int width, height;

    private final Object workingTask;

    ScreenshotTask(ScreenshotKeyListener owner, final ByteBuffer buffer, final int width, final int height, final Object workingTask) {
        this.owner = owner;
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.workingTask = workingTask;
    }

    @Override
    public void run() {
        final BufferedImage image = ImageUtils.toImage(buffer, width, height);
        try {
            final File file = new File("screenshots/" + ScreenshotKeyListener.FORMAT.format(System.currentTimeMillis()) + ".png");
            // Creates the screenshots directory on first use.
            file.getParentFile().mkdirs();
            ImageIO.write(image, "PNG", file);
            Loop.message("Saved screenshot as '" + file + "'");
        } catch (final IOException e) {
            Log.severe("Failed to save screenshot: ", e);
            Loop.message("Failed to save screenshot: " + e.getMessage());
        } finally {
            Loop.removeWorkingTask(workingTask);
        }
    }

}
