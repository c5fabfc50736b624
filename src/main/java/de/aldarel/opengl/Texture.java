package de.aldarel.opengl;

import de.aldarel.API;
import de.aldarel.utils.Utils;

import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.lwjgl.opengl.GL11;

/**
 * An OpenGL texture whose storage (textureWidth x textureHeight) may exceed the image; the image
 * covers u 0..maxU and v 0..maxV.
 */
public class Texture
{
	private final int textureId;

	private final int imageWidth;

	private final int imageHeight;

	private final int textureWidth;

	private final int textureHeight;

	private final float maxU, maxV;

	/**
	 * These match OpenGL's defaults for a new texture, so the setters can skip calls that would
	 * not change anything.
	 */
	private int minFilter = GL11.GL_NEAREST_MIPMAP_LINEAR, magFilter = GL11.GL_LINEAR, wrap = GL11.GL_REPEAT;

	/** Ids of collected textures; the finalizer thread has no GL context, so the next new texture deletes them */
	private static final Queue<Integer> collected = new ConcurrentLinkedQueue<>();

	public Texture(int width, int height) {
		// The texture size is Utils.twoFold of each image dimension.
		this(width, height, Utils.twoFold(width), Utils.twoFold(height));
	}

	public Texture(int imageWidth, int imageHeight, int textureWidth, int textureHeight) {
		// Needs a current GL context, so construct textures on the GL thread.
		textureId = GL11.glGenTextures();
		if (!collected.isEmpty()) {
			for (Integer id; (id = collected.poll()) != null;)
				GL11.glDeleteTextures(id);
			// Reset is only needed when something was deleted.
			Draw.resetState(); // a deleted texture may be cached as bound
		}
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		// A 100x60 image in a 128x64 texture gives maxU 0.78125 and maxV 0.9375.
		maxU = (float)imageWidth / textureWidth;
		maxV = (float)imageHeight / textureHeight;
	}

	/**
	 * @return The maximum v coordinate
	 */
	public float getMaxV() {
		return maxV;
	}

	/**
	 * @return The height for a size (height or width, whichever is greater)
	 */
	@API
	public float getHeightForSize(final float size) {
		// Fits the longer side to size. A 200x100 image with size 50 gives height 25.
		return imageWidth > imageHeight ? size * imageHeight / imageWidth : size;
	}

	/**
	 * @return The height for a width
	 */
	@API
	public float getHeightForWidth(final float width) {
		// Keeps the aspect ratio. A 200x100 image with width 50 gives 25.
		return imageHeight * (width / imageWidth);
	}

	/**
	 * @return The OpenGL Id
	 */
	@API
	public int getId()
	{
		return textureId;
	}

	/**
	 * @return The pixel height
	 */
	@API
	public int getImageHeight()
	{
		return imageHeight;
	}

	/**
	 * @return The pixel width
	 */
	@API
	public int getImageWidth()
	{
		return imageWidth;
	}
	/**
	 * @return The pixel height of the texture
	 */
	public int getTextureHeight() {
		return textureHeight;
	}

	/**
	 * @return The pixel width of the texture
	 */
	public int getTextureWidth() {
		return textureWidth;
	}

	/**
	 * @return The maximum u coordinate
	 */
	public float getMaxU() {
		return maxU;
	}

	/**
	 * @return The width for a height
	 */
	@API
	public float getWidthForHeight(final float height) {
		// Keeps the aspect ratio. A 200x100 image with height 25 gives 50.
		return imageWidth * (height / imageHeight);
	}

	/**
	 * @return The width for a size (height or width, whichever is greater)
	 */
	@API
	public float getWidthForSize(final float size) {
		// A 100x200 image with size 50 gives width 25.
		return imageWidth > imageHeight ? size : size * imageWidth / imageHeight;
	}

	/**
	 * Binds through Draw, so the cached binding of the active unit changes.
	 */
	public void upload(final int internalformat) {
		Draw.bindTexture(textureId);
		// A null buffer only allocates storage; contents stay undefined until written.
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, internalformat, textureWidth, textureHeight, 0, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, (ByteBuffer)null);
	}

	/**
	 * Sets the MinFilter and MagFilter of the image.<br> Possible filters are (Default values are NEAREST_MIPMAP_LINEAR and LINEAR):<br>
	 * <br> MIN_NEAREST: GL11.GL_NEAREST<br> MIN_LINEAR: GL11.GL_LINEAR<br> Following need mipmaps:<br> MIN_NEAREST_MIPMAP_NEAREST: GL11.GL_NEAREST_MIPMAP_NEAREST<br> MIN_NEAREST_MIPMAP_LINEAR: GL11.GL_NEAREST_MIPMAP_LINEAR<br> MIN_LINEAR_MIPMAP_NEAREST: GL11.GL_LINEAR_MIPMAP_NEAREST<br> MIN_LINEAR_MIPMAP_LINEAR: GL11.GL_LINEAR_MIPMAP_LINEAR<br>
	 * <br> MAG_NEAREST: GL11.GL_NEAREST<br> MAG_LINEAR: GL11.GL_LINEAR<br>
	 * @param minFilter The new MinFilter
	 * @param magFilter The new MagFilter
	 */
	public Texture setFilters(final int minFilter, final int magFilter)
	{
		setMinFilter(minFilter);
		setMagFilter(magFilter);
		return this;
	}

	/**
	 * Sets the MagFilter of the image.<br> Possible filters are (Default value is LINEAR):<br>
	 * <br> MAG_NEAREST: GL11.GL_NEAREST<br> MAG_LINEAR: GL11.GL_LINEAR<br>
	 * @param magFilter The new MagFilter
	 */
	@API
	public Texture setMagFilter(final int magFilter)
	{
		// The cache is per texture; binding goes through Draw so its cache stays correct.
		if (this.magFilter != magFilter) {
			Draw.bindTexture(textureId);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, magFilter);
			this.magFilter = magFilter;
		}
		return this;
	}

	/**
	 * Sets the MinFilter of the image.<br> Possible filters are (Default value is NEAREST_MIPMAP_LINEAR):<br>
	 * <br> MIN_NEAREST: GL11.GL_NEAREST<br> MIN_LINEAR: GL11.GL_LINEAR<br> Following need mipmaps:<br> MIN_NEAREST_MIPMAP_NEAREST: GL11.GL_NEAREST_MIPMAP_NEAREST<br> MIN_NEAREST_MIPMAP_LINEAR: GL11.GL_NEAREST_MIPMAP_LINEAR<br> MIN_LINEAR_MIPMAP_NEAREST: GL11.GL_LINEAR_MIPMAP_NEAREST<br> MIN_LINEAR_MIPMAP_LINEAR: GL11.GL_LINEAR_MIPMAP_LINEAR<br>
	 * @param minFilter The new MinFilter
	 */
	@API
	public Texture setMinFilter(final int minFilter)
	{
		if (this.minFilter != minFilter) {
			Draw.bindTexture(textureId);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, minFilter);
			this.minFilter = minFilter;
		}
		return this;
	}

	/**
	 * Sets the Wrap mode of the image.<br> Possible wrap modes are (Default value is REPEAT):<br>
	 * <br> REPEAT: GL11.GL_REPEAT<br> CLAMP: GL12.GL_CLAMP_TO_EDGE<br>
	 * @param wrap
	 */
	@API
	public Texture setWrap(final int wrap)
	{
		if (this.wrap != wrap) {
			Draw.bindTexture(textureId);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
			this.wrap = wrap;
		}
		return this;
	}

	@Override
	protected void finalize() {
		// May run on any thread, so the id is only queued, never deleted here.
		collected.add(textureId);
	}
}
