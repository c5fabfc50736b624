/*
 * Decodes PNG or TGA streams with Slick's image loaders and uploads the pixels as an OpenGL
 * texture through TextureLoader; DDS throws an IOException.
 */
package unnamed;

import de.aldarel.opengl.Texture;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.LoadableImageData;
import org.newdawn.slick.opengl.PNGImageData;
import org.newdawn.slick.opengl.TGAImageData;

public enum ImageFormat implements StreamReader<Texture>
{
	PNG, TGA, DDS;

	// Decodes top row first, padded to power-of-two size, and uploads the texture
	@Override
	public Texture read(final InputStream in) throws IOException
	{
		final LoadableImageData image = this == PNG ? new PNGImageData() : this == TGA ? new TGAImageData() : null;
		if (image == null)
			throw new IOException(name() + " textures are not supported");
		final ByteBuffer buffer = image.loadImage(in, false, null);
		// 32-bit images are uploaded as RGBA and anything else as RGB.
		final int format = image.getDepth() == 32 ? GL11.GL_RGBA : GL11.GL_RGB;
		// Slick pads to at least 2 pixels and packs rows tightly
		GL11.glPixelStorei(GL11.GL_UNPACK_ROW_LENGTH, image.getTexWidth());
		GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
		try
		{
			return TextureLoader.uploadTexture(buffer, format, format, image.getWidth(), image.getHeight());
		}
		finally
		{
			// Restores the GL defaults, row length 0 meaning the upload width and alignment 4,
			// even when the upload throws, so later uploads don't read with this image's stride.
			GL11.glPixelStorei(GL11.GL_UNPACK_ROW_LENGTH, 0);
			GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 4);
		}
	}
}
