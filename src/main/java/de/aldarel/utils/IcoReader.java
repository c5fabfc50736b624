/*
 * Parses an icon file held fully in memory as a little-endian buffer. The header gives the image
 * count, and each 16-byte directory entry gives a data size and offset. The data at that offset is
 * decoded either as an embedded PNG through ImageIO or as a bitmap without file header. Both paths
 * produce top-row-first ARGB ints, which toBuffer repacks into direct byte buffers, one per image
 * in directory order. Reads past the end of the data surface as IOException.
 */
package de.aldarel.utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;

/** Reads the images of a Windows .ico file as RGBA buffers (top row first) for Display.setIcon. */
public final class IcoReader
{
	/**
	 * Compared with the first four bytes of an image read as a little-endian int, which is how the
	 * PNG signature's leading bytes appear in this buffer.
	 */
	private static final int PNG_SIGNATURE = 0x474e5089;

	public static ByteBuffer[] read(final File file) throws IOException
	{
		final ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		// Needs the six-byte header with reserved word 0 and type 1; any other type, such as a
		// cursor file, is rejected.
		if (in.limit() < 6 || in.getShort(0) != 0 || in.getShort(2) != 1)
			throw new IOException("Not an icon file: " + file);
		final ByteBuffer[] icons = new ByteBuffer[in.getShort(4) & 0xffff];
		try
		{
			for (int i = 0; i < icons.length; i++)
			{
				// Directory entries start at byte 6 and are 16 bytes each; the size sits 8 bytes
				// and the offset 12 bytes into an entry, giving 14 + 16i and 18 + 16i.
				final int size = in.getInt(14 + i * 16), offset = in.getInt(18 + i * 16);
				icons[i] = in.getInt(offset) == PNG_SIGNATURE ? readPng(in, offset, size) : readBitmap(in, offset);
			}
		}
		catch (final IndexOutOfBoundsException e)
		{
			throw new IOException("Corrupt icon file: " + file, e);
		}
		return icons;
	}

	private static ByteBuffer readPng(final ByteBuffer in, final int offset, final int size) throws IOException
	{
		// The stream covers only this image's bytes of the shared backing array.
		final BufferedImage image = ImageIO.read(new ByteArrayInputStream(in.array(), offset, size));
		if (image == null)
			throw new IOException("Unreadable PNG icon");
		return toBuffer(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
	}

	// BMP DIB without file header: height is doubled (XOR image + AND mask), rows bottom-up and padded to 4 bytes
	private static ByteBuffer readBitmap(final ByteBuffer in, final int offset) throws IOException
	{
		// Header fields: width at 4, height at 8 (halved because it counts the mask too), and bits
		// per pixel at 14.
		final int width = in.getInt(offset + 4), height = in.getInt(offset + 8) / 2, bpp = in.getShort(offset + 14);
		// Only uncompressed bitmaps at 1, 4, 8, 24 or 32 bits per pixel are decoded.
		if (in.getInt(offset + 16) != 0 || bpp != 1 && bpp != 4 && bpp != 8 && bpp != 24 && bpp != 32)
			throw new IOException("Unsupported icon format: " + bpp + " bpp, compression " + in.getInt(offset + 16));
		// Palette size is 0 above 8 bpp; otherwise it is the header's used-colors count, or 2^bpp
		// when that count is 0, e.g. 16 entries for 4 bpp.
		final int colors = bpp > 8 ? 0 : in.getInt(offset + 32) == 0 ? 1 << bpp : in.getInt(offset + 32);
		// The palette follows the header, whose length is its own first field; pixel rows follow
		// the 4-byte palette entries.
		final int palette = offset + in.getInt(offset), pixels = palette + colors * 4;
		// For a 16-pixel-wide 4 bpp image, stride is (64 + 31) / 32 * 4 = 8 bytes and mask stride
		// is (16 + 31) / 32 * 4 = 4 bytes; the one-bit mask follows all color rows.
		final int stride = (width * bpp + 31) / 32 * 4, mask = pixels + stride * height, maskStride = (width + 31) / 32 * 4;
		final int[] argb = new int[width * height];
		for (int y = 0; y < height; y++)
		{
			final int row = pixels + y * stride;
			for (int x = 0; x < width; x++)
			{
				final int color;
				// 32 bpp pixels carry their own alpha and ignore the mask; reading the B, G, R, A
				// bytes as a little-endian int yields ARGB directly.
				if (bpp == 32)
					color = in.getInt(row + x * 4);
				else
				{
					final int rgb = bpp == 24 ? (in.get(row + x * 3 + 2) & 0xff) << 16 | (in.get(row + x * 3 + 1) & 0xff) << 8 | in.get(row + x * 3) & 0xff
							: in.getInt(palette + 4 * (in.get(row + x * bpp / 8) >> (8 - bpp - x * bpp % 8) & (1 << bpp) - 1)) & 0xffffff;
					// A set mask bit, read most significant bit first, leaves alpha at 0; a clear
					// bit makes the pixel opaque.
					final boolean transparent = (in.get(mask + y * maskStride + x / 8) >> (7 - x % 8) & 1) != 0;
					color = transparent ? rgb : 0xff000000 | rgb;
				}
				// Bitmap rows are stored bottom-up, so row y lands at height - 1 - y to put the
				// top row first.
				argb[(height - 1 - y) * width + x] = color;
			}
		}
		return toBuffer(argb);
	}

	private static ByteBuffer toBuffer(final int[] argb)
	{
		final ByteBuffer buffer = BufferUtils.createByteBuffer(argb.length * 4);
		for (final int c : argb)
			buffer.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
		// flip sets the limit to the written length and the position to 0, so readers start at the
		// first pixel.
		buffer.flip();
		return buffer;
	}
}
