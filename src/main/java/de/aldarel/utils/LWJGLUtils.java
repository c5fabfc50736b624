package de.aldarel.utils;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Color;
import org.lwjgl.util.ReadableColor;

public final class LWJGLUtils
{
	/**
	 * The available mode of the given size with the given frequency and the highest bit depth; if no frequency matches, the size
	 * match with the highest bit depth. null if no mode has the size.
	 */
	public static DisplayMode findDisplayMode(final int width, final int height, final int frequency) throws LWJGLException
	{
		DisplayMode best = null;
		for (final DisplayMode mode : Display.getAvailableDisplayModes())
			if (mode.getWidth() == width && mode.getHeight() == height && (best == null || score(mode, frequency) > score(best, frequency)))
				best = mode;
		return best;
	}

	private static int score(final DisplayMode mode, final int frequency)
	{
		// A frequency match (1000) outweighs any bit depth. Depth decides only among modes with
		// equal match.
		return (mode.getFrequency() == frequency ? 1000 : 0) + mode.getBitsPerPixel();
	}

	/** Blends the color towards white by amount percent. */
	public static ReadableColor getTintedColor(final ReadableColor color, final int amount)
	{
		return new Color(tint(color.getRed(), amount), tint(color.getGreen(), amount), tint(color.getBlue(), amount), color.getAlpha());
	}

	private static int tint(final int value, final int amount)
	{
		// Integer math: value 100, amount 50 gives 100 + 155*50/100 = 177.
		return value + (255 - value) * amount / 100;
	}

	public static String colorToHex(final ReadableColor color)
	{
		// Uppercase with no leading '#': pure red gives FF0000.
		return String.format("%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
	}

	/** Reads the frame buffer as RGBA bytes, bottom row first, into a new buffer. */
	public static ByteBuffer readPixels(final int x, final int y, final int width, final int height)
	{
		final ByteBuffer buffer = BufferUtils.createByteBuffer(width * height * 4);
		// Needs a current GL context on this thread. The buffer holds width*height*4 bytes.
		GL11.glReadPixels(x, y, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
		return buffer;
	}
}
