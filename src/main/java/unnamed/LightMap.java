/*
 * Renders a luminance texture of light intensity over a region of the world. Light sources are
 * kept in a SpatialIndex, and each refresh samples the LightCalculator once per texel and uploads
 * the bytes with glTexSubImage2D. Construction creates and uploads the OpenGL texture, so it needs
 * a current GL context, as does refresh.
 */
package unnamed;

import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.utils.FloatMath;
import de.aldarel.utils.IntMath;
import de.aldarel.utils.Utils;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class LightMap
{
	private final SpatialIndex<LightSource> spatialIndex;

	private final int worldWidth;

	private final int worldHeight;

	private final int textureWidth;

	private final int textureHeight;

	private final float scaleX;

	private final float scaleY;

	private final LightCalculator lightCalculator;

	private final Texture texture;

	private final ByteBuffer buffer;

	public LightMap(final int indexWidth, final int indexHeight, final int worldWidth, final int worldHeight, final int textureWidth, final int textureHeight, final LightCalculator lightCalculator)
	{
		this.spatialIndex = new SpatialIndex<>(0, 0, indexWidth, indexHeight);
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		// World units per texel: a 1024-wide world on a 256-wide texture gives 4, so texel 10 with
		// origin 100 samples world x 140.
		this.scaleX = (float)worldWidth / textureWidth;
		this.scaleY = (float)worldHeight / textureHeight;
		this.lightCalculator = lightCalculator;
		this.texture = new Texture(textureWidth, textureHeight, textureWidth, textureHeight);
		this.texture.upload(GL11.GL_LUMINANCE);
		this.texture.setFilters(GL11.GL_LINEAR, GL11.GL_LINEAR);
		this.texture.setWrap(GL11.GL_CLAMP);
		// One byte per texel, matching the GL_LUMINANCE unsigned-byte upload in refresh.
		this.buffer = BufferUtils.createByteBuffer(textureWidth * textureHeight);
	}

	public LightMap(final int indexWidth, final int indexHeight, final int worldWidth, final int worldHeight, final int pixelsPerTile, final LightCalculator lightCalculator)
	{
		// Texture sizes are the world size divided by pixelsPerTile, rounded up, then passed
		// through Utils.twoFold.
		this(indexWidth, indexHeight, worldWidth, worldHeight, Utils.twoFold(IntMath.ceil((float)worldWidth / pixelsPerTile)), Utils.twoFold(IntMath.ceil((float)worldHeight / pixelsPerTile)), lightCalculator);
	}

	public void addLightSource(final LightSource source)
	{
		// A source can belong to only one map at a time; LightSource.removeFromMap clears the
		// entry so that the source can be added again.
		if (source.indexEntry != null) throw new IllegalStateException("This lightsource is already added to another LightMap");
		source.indexEntry = spatialIndex.insert(source.getBounds(), source);
	}

	public Texture getTexture()
	{
		return texture;
	}

	public void refresh(final int originX, final int originY)
	{
		buffer.rewind();
		for (int y = 0; y < textureHeight; y++)
			for (int x = 0; x < textureWidth; x++)
			{
				final float worldX = x * scaleX + originX;
				final float worldY = y * scaleY + originY;
				// Rows are written in order with x varying fastest, the layout glTexSubImage2D
				// reads. Light is clamped to 0..1 and becomes 0..255, so 0.5 gives 127.
				buffer.put((byte)(FloatMath.clamp(lightCalculator.calculateLight(spatialIndex, worldX, worldY), 0f, 1f) * 255));
			}
		// Rewinding again resets the position to 0 so the upload reads from the first byte.
		buffer.rewind();
		Draw.bindTexture(texture.getId());
		GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, texture.getTextureWidth(), texture.getTextureHeight(), GL11.GL_LUMINANCE, GL11.GL_UNSIGNED_BYTE, buffer);
	}
}
