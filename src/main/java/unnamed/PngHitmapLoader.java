/*
 * Turns a PNG into a hitmap using Slick's PNG decoder. After loadImage fills the buffer and sets
 * the size, each pixel tests one byte at a stride of three bytes. The pixel counts as a hit when
 * that byte is non-zero.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.newdawn.slick.opengl.PNGImageData;

class PngHitmapLoader implements StreamReader<HitmapBase>
{
	final HitmapLoader owner;

	PngHitmapLoader(final HitmapLoader owner)
	{
		this.owner = owner;
	}

	@Override
	public HitmapBase read(final InputStream in) throws IOException
	{
		final PNGImageData imageData = new PNGImageData();
		final ByteBuffer imageBuffer = imageData.loadImage(in);
		final int width = imageData.getWidth();
		final int height = imageData.getHeight();
		final boolean[] data = new boolean[width * height];
		for (int y = 0; y < width; y++)
		{
			for (int x = 0; x < height; x++)
				data[y * height + x] = imageBuffer.get((x * width + y) * 3) != 0;
		}
		return new Hitmap(width, height, data);
	}
}
