/*
 * State of one floating text: a fixed position, text and colour, plus the alpha and remaining
 * ticks that FloatingTextManager updates.
 */
package unnamed;

import org.lwjgl.util.ReadableColor;

class FloatingText
{
	final float posX, posY;
	final String text;
	final ReadableColor color;
	byte alpha = (byte)255;
	int lifetime = 60;

	public FloatingText(float posX, float posY, String text, ReadableColor color)
	{
		this.posX = posX;
		this.posY = posY;
		this.text = text;
		this.color = color;
	}
}
