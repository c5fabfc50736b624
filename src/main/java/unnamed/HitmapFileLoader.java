/*
 * Decodes the binary hitmap format. It starts with a version byte that must be 1, followed by
 * unsigned 16-bit width and height. Then come the hit flags, packed eight per byte with the lowest
 * bit first. The stream is closed when reading ends.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class HitmapFileLoader implements StreamReader<HitmapBase>
{
	final HitmapLoader owner;

	HitmapFileLoader(final HitmapLoader loader)
	{
		owner = loader;
	}

	@Override
	public HitmapBase read(final InputStream in) throws IOException
	{
		try (DataInputStream dis = new DataInputStream(in))
		{
			if (dis.readByte() != 1)
				throw new IOException("Unsupported hitmap data version");
			final int width = dis.readUnsignedShort();
			final int height = dis.readUnsignedShort();
			final boolean[] data = new boolean[width * height];
			byte currentByte = dis.readByte();
			int bit = 0;
			for (int y = 0; y < width; y++)
			{
				for (int x = 0; x < height; x++)
				{
					// After eight flags the next byte is read, so a 3x3 map needs two data bytes,
					// the second with one used bit; a short stream throws EOFException.
					if (bit >= 8)
					{
						currentByte = dis.readByte();
						bit = 0;
					}
					data[y * height + x] = (currentByte & (1 << bit)) > 0;
					bit++;
				}
			}
			return new Hitmap(width, height, data);
		}
	}
}
