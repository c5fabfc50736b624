/*
 * Holds one on-screen message with its colour, its lifetime and its fade state.
 */
package unnamed;

import org.lwjgl.util.ReadableColor;

class Notification
{
	final String message;
	TextTexture text;
	final ReadableColor color;
	/**
	 * Each notification expires 10000 ms, ten seconds, after it is created.
	 */
	final long expiresAt = System.currentTimeMillis() + 10000;
	/**
	 * -1 as a byte is 0xFF, which is fully opaque when read as unsigned.
	 */
	byte alpha = -1;

	Notification(String message, ReadableColor color)
	{
		this.message = message;
		this.color = color;
	}
}
