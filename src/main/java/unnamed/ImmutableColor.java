/*
 * Read-only RGBA color stored as four signed bytes. The int getters report each channel as 0 to
 * 255, and the write methods append the raw bytes to a ByteBuffer in the channel order their names
 * spell.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.util.ReadableColor;

public final class ImmutableColor implements ReadableColor
{
	private final byte red, green, blue, alpha;

	public ImmutableColor(byte red, byte green, byte blue)
	{
		// Colors built from three channels are fully opaque.
		this(red, green, blue, (byte)0xFF);
	}

	public ImmutableColor(byte red, byte green, byte blue, byte alpha)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	@Override
	public boolean equals(Object o)
	{
		// Any ReadableColor with the same four unsigned channel values is equal, not only another
		// ImmutableColor.
		if (o == null || !(o instanceof ReadableColor) || ((ReadableColor) o).getRed() != getRed() || ((ReadableColor) o).getGreen() != getGreen() || ((ReadableColor) o).getBlue() != getBlue() || ((ReadableColor) o).getAlpha() != getAlpha()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public int getAlpha()
	{
		// Masking yields the unsigned value, e.g. (byte)0xC8 is stored as -56 but returned as 200.
		return alpha & 0xFF;
	}

	@Override
	public byte getAlphaByte()
	{
		return alpha;
	}

	@Override
	public int getBlue()
	{
		return blue & 0xFF;
	}

	@Override
	public byte getBlueByte()
	{
		return blue;
	}

	@Override
	public int getGreen()
	{
		return green & 0xFF;
	}

	@Override
	public byte getGreenByte()
	{
		return green;
	}

	@Override
	public int getRed()
	{
		return red & 0xFF;
	}

	@Override
	public byte getRedByte()
	{
		return red;
	}

	@Override
	public int hashCode()
	{
		// Packs one channel per byte with red highest, so a red of 128 or more gives a negative
		// hash.
		return (getRed() << 24) | (getGreen() << 16) | (getBlue() << 8) | getAlpha();
	}

	@Override
	public String toString()
	{
		return new StringBuilder("ImmutableColor [").append(getRed()).append(", ").append(getGreen()).append(", ").append(getBlue()).append(", ").append(getAlpha()).append("]").toString();
	}

	public void writeABGR(ByteBuffer buffer)
	{
		// Each write advances the buffer position by four bytes (three for the RGB and BGR forms),
		// so that much space must remain.
		buffer.put(alpha).put(blue).put(green).put(red);
	}

	public void writeARGB(ByteBuffer buffer)
	{
		buffer.put(alpha).put(red).put(green).put(blue);
	}

	public void writeBGR(ByteBuffer buffer)
	{
		buffer.put(blue).put(green).put(red);
	}

	public void writeBGRA(ByteBuffer buffer)
	{
		buffer.put(blue).put(green).put(red).put(alpha);
	}

	public void writeRGB(ByteBuffer buffer)
	{
		buffer.put(red).put(green).put(blue);
	}

	public void writeRGBA(ByteBuffer buffer)
	{
		buffer.put(red).put(green).put(blue).put(alpha);
	}
}
