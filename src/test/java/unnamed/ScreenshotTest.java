/*
 * Runs a ScreenshotTask on a two-pixel buffer and checks that the written image has the first row
 * delivered at the bottom. The newest file in the screenshots folder is taken as the result and
 * removed afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import de.aldarel.loop.Loop;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Comparator;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ScreenshotTest
{
	@Test
	void screenshotIsTheRightWayUp() throws Exception
	{
		TestGame.get();
		// Rows as glReadPixels delivers them, bottom row first: red at the bottom, blue at the top
		final ByteBuffer pixels = ByteBuffer.wrap(new byte[] {(byte) 255, 0, 0, (byte) 255, 0, 0, (byte) 255, (byte) 255});
		// The buffer is one pixel wide and two high; the task gets a working-task handle from
		// Loop.addWorkingTask.
		new ScreenshotTask(new ScreenshotKeyListener(), pixels, 1, 2, Loop.addWorkingTask("Saving screenshot")).run();
		final File[] files = new File("screenshots").listFiles();
		final File file = Arrays.stream(files).max(Comparator.comparingLong(File::lastModified)).get();
		try
		{
			final BufferedImage image = ImageIO.read(file);
			// getRGB at 0,0 reads the top pixel, and the mask drops alpha.
			assertEquals(0x0000ff, image.getRGB(0, 0) & 0xffffff);
			assertEquals(0xff0000, image.getRGB(0, 1) & 0xffffff);
		}
		finally
		{
			file.delete();
			new File("screenshots").delete();
		}
	}
}
