package de.aldarel.utils;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

public final class ImageUtils
{
	/** Converts RGBA pixels as returned by {@link LWJGLUtils#readPixels} (bottom row first) into an image. */
	public static BufferedImage toImage(final ByteBuffer pixels, final int width, final int height)
	{
		final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
			{
				// Source row 0 is the bottom, so image row y reads source row height-1-y. Alpha is
				// dropped.
				final int i = ((height - 1 - y) * width + x) * 4;
				image.setRGB(x, y, (pixels.get(i) & 0xff) << 16 | (pixels.get(i + 1) & 0xff) << 8 | pixels.get(i + 2) & 0xff);
			}
		return image;
	}

	/** Scales the image to the given width, keeping the aspect ratio. */
	public static BufferedImage resize(final BufferedImage image, final int width)
	{
		// Rounded height, at least 1: 100x50 scaled to width 30 gives 30x15.
		final int height = Math.max(1, Math.round((float) image.getHeight() * width / image.getWidth()));
		// The result has an alpha channel only if the source has one.
		final BufferedImage result = new BufferedImage(width, height, image.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		final Graphics2D g = result.createGraphics();
		g.drawImage(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
		g.dispose();
		return result;
	}
}
