/*
 * Loads textures through readers keyed by file type (png, tga, dds) and uploads pixel data to
 * OpenGL as mipmapped 2D textures. The fallback passed to ResourceLoader is a 4x4 checker texture
 * built during construction, so constructing a loader needs a current GL context. loadTextureSet
 * delegates a list of names to getRandomSet.
 */
package unnamed;

import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.utils.collections.RandomSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL30;

public final class TextureLoader extends ResourceLoader<Texture>
{
	public TextureLoader()
	{
		super(createCheckerTexture(), true);
		readers.put("png", ImageFormat.PNG);
		readers.put("tga", ImageFormat.TGA);
		readers.put("dds", ImageFormat.DDS);
	}

	public Texture loadTexture(final InputStream in, final String type) throws IOException
	{
		final StreamReader<Texture> reader = readers.get(type);
		if (reader == null)
		{
			// Type lookup is exact and case-sensitive, so "PNG" is rejected; ResourceRegistry
			// lowercases the types it registers.
			throw new IllegalArgumentException("Unsupported texture type '" + type + "'");
		}
		return reader.read(in);
	}

	public RandomSet<Texture> loadTextureSet(final List<String> names)
	{
		return getRandomSet(names);
	}

	public static Texture uploadTexture(final ByteBuffer buffer, final int internalFormat, final int format, final int width, final int height)
	{
		final int target = GL11.GL_TEXTURE_2D;
		final Texture texture = new Texture(width, height);
		Draw.bindTexture(texture.getId());
		GL11.glTexImage2D(target, 0, internalFormat, texture.getTextureWidth(), texture.getTextureHeight(), 0, format, GL11.GL_UNSIGNED_BYTE, buffer);
		// Mipmaps are generated after the upload so the trilinear minification filter set below
		// has levels to sample.
		GL30.glGenerateMipmap(target);
		texture.setWrap(GL12.GL_CLAMP_TO_EDGE);
		texture.setFilters(GL11.GL_LINEAR_MIPMAP_LINEAR, GL11.GL_LINEAR);
		return texture;
	}

	// Magenta/black checkerboard used as fallback texture
	private static Texture createCheckerTexture()
	{
		final int tw = 4, th = 4;
		// Each pixel is 3 RGB bytes, so 4x4 pixels take 48 bytes.
		final ByteBuffer buffer = BufferUtils.createByteBuffer(tw * th * 3);
		for (int y = 0; y < th; y++)
		{
			for (int x = 0; x < tw; x++)
			{
				// When x + y is even, the red and blue bytes are set to 255; the other pixels keep
				// the buffer's zero bytes. For example, (1,0) at offset 3 stays black and (1,1) at
				// offset 15 becomes magenta. Absolute puts leave the position at 0, so the upload
				// reads from the start.
				if ((x + y) % 2 == 0)
				{
					buffer.put((y * tw + x) * 3, (byte)255);
					buffer.put((y * tw + x) * 3 + 2, (byte)255);
				}
			}
		}
		final Texture texture = uploadTexture(buffer, GL11.GL_RGB, GL11.GL_RGB, tw, th);
		// Nearest filtering replaces the mipmap filters so the 4-pixel pattern stays sharp when
		// scaled.
		texture.setFilters(GL11.GL_NEAREST, GL11.GL_NEAREST);
		return texture;
	}
}
