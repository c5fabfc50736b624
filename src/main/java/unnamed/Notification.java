package unnamed;

import org.lwjgl.util.ReadableColor;

class Notification
{
	final String name;
	TextTexture text;
	final ReadableColor color;
	final long expiresAt = System.currentTimeMillis() + 10000;
	byte state = -1;

	Notification(String name, ReadableColor color)
	{
		this.name = name;
		this.color = color;
	}
}
