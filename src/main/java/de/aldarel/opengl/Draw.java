package de.aldarel.opengl;

import de.aldarel.API;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.util.ReadableColor;

import unnamed.BlendFactors;

/**
 * Caches OpenGL state so that setters skip redundant GL calls. The cache is only correct while all
 * state changes go through this class; call resetState after anything else changes GL state.
 */
public class Draw
{
	private static int blendDst;

	private static int blendEnabled;

	private static int blendSrc;

	/**
	 * Indexed by the active texture unit (0 for GL_TEXTURE0), so only the first 32 units can be
	 * used.
	 */
	private static int[] boundTextures = new int[32];

	private static int activeTexture;

	private static int blue;

	private static int green;

	private static int red;

	private static float lineWidth;

	private static float pointSize;

	private static int alpha;

	/**
	 * Per unit: 1 enabled, 0 disabled, -1 unknown.
	 */
	private static int[] textureEnabled = new int[32];

	static {
		Draw.resetState();
	}

	/**
	 * Takes the GL enum (GL_TEXTURE0 + n), but caches n.
	 */
	public static void setActiveTexture(final int texture) {
		final int index = texture - GL13.GL_TEXTURE0;
		if (Draw.activeTexture != index) {
			GL13.glActiveTexture(texture);
			Draw.activeTexture = index;
		}
	}

	/**
	 * Binds on the active unit and turns on texturing for that unit first.
	 */
	public static void bindTexture(final int textureId) {
		Draw.enableTexture();
		if (Draw.boundTextures[Draw.activeTexture] != textureId) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
			Draw.boundTextures[Draw.activeTexture] = textureId;
		}
	}

	/**
	 * Unlike bindTexture, this does not enable texturing on the unit.
	 */
	public static void bindTextureUnit(final int unit, final int textureId) {
		Draw.setActiveTexture(unit);
		if (Draw.boundTextures[Draw.activeTexture] != textureId) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
			Draw.boundTextures[Draw.activeTexture] = textureId;
		}
	}

	public static void setBlendMode(final BlendFactors blend) {
		Draw.setBlendFunc(blend.getSrcFactor(), blend.getDstFactor());
	}

	/**
	 * Blending is switched on first, so setting a function always leaves blending enabled.
	 */
	public static void setBlendFunc(final int src, final int dst) {
		Draw.enableBlend();
		if (Draw.blendSrc != src || Draw.blendDst != dst) {
			GL11.glBlendFunc(src, dst);
			Draw.blendSrc = src;
			Draw.blendDst = dst;
		}
	}

	public static void setAdditiveBlend() {
		Draw.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
	}

	public static void setAlphaBlend() {
		Draw.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Switches to additive blending; endBlend returns to alpha blending and does not disable
	 * blending.
	 */
	public static void beginBlend() {
		Draw.setAdditiveBlend();
	}

	public static void endBlend() {
		Draw.setAlphaBlend();
	}
	public static void disableTexture() {

		if (Draw.textureEnabled[Draw.activeTexture] != 0) {
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			Draw.textureEnabled[Draw.activeTexture] = 0;
		}
	}

	/**
	 * offsetX and offsetY are in texture pixels, and one screen unit maps to one texel. With a 256
	 * wide texture, offsetX 64 and a width of 128, u runs from 0.25 to 0.75.
	 */
	public static void drawTexture(final Texture texture, final int x1, final int y1, final int x2, final int y2, final float offsetX, final float offsetY) {
		Draw.bindTexture(texture.getId());
		final float tx1 = offsetX / texture.getTextureWidth();
		final float ty1 = offsetY / texture.getTextureHeight();
		Draw.drawQuad(x1, y1, x2, y2, tx1, ty1, (x2 - x1) / (float)texture.getTextureWidth() + tx1, (y2 - y1) / (float)texture.getTextureHeight() + ty1);
	}

	/**
	 * Draws a rectangle with a texture.
	 * @param texture The texture
	 * @param cx The center x position of the rectangle
	 * @param cy The center y position of the rectangle
	 */
	@API
	public static void drawSprite(final Texture texture, final float cx, final float cy) {
		Draw.drawSprite(texture, cx, cy, texture.getImageWidth(), texture.getImageHeight());
	}

	/**
	 * Draws a rectangle with a texture.
	 * @param texture The texture
	 * @param cx The center x position of the rectangle
	 * @param cy The center y position of the rectangle
	 * @param rotation The rotation in degrees to apply to the texture
	 */
	@API
	public static void drawSprite(final Texture texture, final float cx, final float cy, final float rotation) {
		Draw.drawSprite(texture, cx, cy, texture.getImageWidth(), texture.getImageHeight(), rotation);
	}

	/**
	 * Draws a rectangle with a texture.
	 * @param texture The texture
	 * @param cx The center x position of the rectangle
	 * @param cy The center y position of the rectangle
	 * @param width The width of the rectangle
	 * @param height The height of the rectangle
	 */
	@API
	public static void drawSprite(final Texture texture, final float cx, final float cy, final float width, final float height) {
		Draw.bindTexture(texture.getId());
		final float w = width / 2;
		final float h = height / 2;
		// maxU and maxV limit sampling to the image area of a possibly larger texture.
		Draw.drawQuad(cx - w, cy - h, cx + w, cy + h, 0, 0, texture.getMaxU(), texture.getMaxV());
	}

	/**
	 * Draws a rectangle with a texture.
	 * @param texture The texture
	 * @param cx The center x position of the rectangle
	 * @param cy The center y position of the rectangle
	 * @param width The width of the rectangle
	 * @param height The height of the rectangle
	 * @param rotation The rotation in degrees to apply to the texture
	 */
	@API
	public static void drawSprite(final Texture texture, final float cx, final float cy, final float width, final float height, final float rotation) {
		Draw.bindTexture(texture.getId());
		final float w = width / 2;
		final float h = height / 2;
		// No rotation takes the cheaper axis-aligned quad.
		if (rotation == 0) {
			Draw.drawQuad(cx - w, cy - h, cx + w, cy + h, 0, 0, texture.getMaxU(), texture.getMaxV());
		} else {
			// Corners are rotated about the center. At 90 degrees (sin 1, cos 0) the first corner
			// lands at (cx + h, cy - w).
			final double rot = Math.toRadians(rotation);
			final float sin = (float)Math.sin(rot);
			final float cos = (float)Math.cos(rot);
			Draw.bindTexture(texture.getId());
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glTexCoord2f(0, 0);
			GL11.glVertex2f(cx - w * cos + h * sin, cy - w * sin - h * cos);
			GL11.glTexCoord2f(texture.getMaxU(), 0);
			GL11.glVertex2f(cx + w * cos + h * sin, cy + w * sin - h * cos);
			GL11.glTexCoord2f(texture.getMaxU(), texture.getMaxV());
			GL11.glVertex2f(cx + w * cos - h * sin, cy + w * sin + h * cos);
			GL11.glTexCoord2f(0, texture.getMaxV());
			GL11.glVertex2f(cx - w * cos - h * sin, cy - w * sin + h * cos);
			GL11.glEnd();
		}
	}

	public static void enableBlend() {
		if (Draw.blendEnabled != 1) {
			GL11.glEnable(GL11.GL_BLEND);
			Draw.blendEnabled = 1;
		}
	}

	public static void enableTexture() {
		if (Draw.textureEnabled[Draw.activeTexture] != 1) {
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			Draw.textureEnabled[Draw.activeTexture] = 1;
		}
	}

	/**
	 * Corners go (x1,y1), (x2,y1), (x2,y2), (x1,y2), each with its matching texture coordinate.
	 */
	public static void drawQuad(final float x1, final float y1, final float x2, final float y2, final float tx1, final float ty1, final float tx2, final float ty2) {
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(tx1, ty1);
		GL11.glVertex2f(x1, y1);
		GL11.glTexCoord2f(tx2, ty1);
		GL11.glVertex2f(x2, y1);
		GL11.glTexCoord2f(tx2, ty2);
		GL11.glVertex2f(x2, y2);
		GL11.glTexCoord2f(tx1, ty2);
		GL11.glVertex2f(x1, y2);
		GL11.glEnd();
	}

	/**
	 * -1 never equals a real value, so the next call to each setter always reaches GL.
	 */
	public static void resetState() {
		Draw.red = -1;
		Draw.green = -1;
		Draw.blue = -1;
		Draw.alpha = -1;
		for (int i = 0; i < Draw.boundTextures.length; i++) {
			Draw.boundTextures[i] = -1;
		}
		Draw.blendSrc = -1;
		Draw.blendDst = -1;
		for (int i = 0; i < Draw.textureEnabled.length; i++) {
			Draw.textureEnabled[i] = -1;
		}
		Draw.blendEnabled = -1;
		Draw.pointSize = -1;
		Draw.lineWidth = -1;
		Draw.activeTexture = -1;
		// With the cache at -1, this always issues glActiveTexture, leaving unit 0 active and
		// known.
		Draw.setActiveTexture(GL13.GL_TEXTURE0);
	}

	/**
	 * Resets the color to (255, 255, 255, 255).
	 */
	@API
	public static void resetColor() {
		Draw.setColor((byte)255, (byte)255, (byte)255, (byte)255);
	}

	/**
	 * Sets alpha (only) of current color.
	 * @param alpha The alpha
	 */
	@API
	public static void setAlpha(final byte alpha) {
		// Compare as 0-255, because the byte 255 is -1 as a signed byte. A channel still unset
		// (-1) is sent as (byte)-1, which is 255.
		if (Draw.alpha != (alpha & 0xFF)) {
			GL11.glColor4ub((byte)Draw.red, (byte)Draw.green, (byte)Draw.blue, alpha);
			Draw.alpha = alpha & 0xFF;
		}
	}

	/**
	 * Sets RGB of current color.
	 * @param red The red
	 * @param green The green
	 * @param blue The blue
	 */
	@API
	public static void setColor(final byte red, final byte green, final byte blue) {
		Draw.setColor(red, green, blue, (byte)255);
	}

	/**
	 * Sets RGBA of current color.
	 * @param red The red
	 * @param green The green
	 * @param blue The blue
	 * @param alpha The alpha
	 */
	@API
	public static void setColor(final byte red, final byte green, final byte blue, final byte alpha) {
		// The cache holds 0-255, so that white isn't taken for the unset -1
		if (Draw.red != (red & 0xFF) || Draw.green != (green & 0xFF) || Draw.blue != (blue & 0xFF) || Draw.alpha != (alpha & 0xFF)) {
			GL11.glColor4ub(red, green, blue, alpha);
			Draw.red = red & 0xFF;
			Draw.green = green & 0xFF;
			Draw.blue = blue & 0xFF;
			Draw.alpha = alpha & 0xFF;
		}
	}

	/**
	 * Sets RGBA of current color.
	 * @param color The color
	 */
	@API
	public static void setColor(final ReadableColor color) {
		Draw.setColor(color.getRedByte(), color.getGreenByte(), color.getBlueByte(), color.getAlphaByte());
	}

	/**
	 * Sets RGB of current color.
	 * @param color The color
	 * @param alpha The alpha
	 */
	@API
	public static void setColor(final ReadableColor color, final byte alpha) {
		Draw.setColor(color.getRedByte(), color.getGreenByte(), color.getBlueByte(), alpha);
	}

	/**
	 * Sets LineWidth of all following opengl lines.
	 * @param lineWidth The line width
	 */
	@API
	public static void setLineWidth(final float lineWidth) {
		// Exact float comparison; the initial -1 forces the first call through.
		if (Draw.lineWidth != lineWidth) {
			GL11.glLineWidth(lineWidth);
			Draw.lineWidth = lineWidth;
		}
	}

	/**
	 * Sets PointSize of all following opengl points.
	 * @param pointSize The point size
	 */
	@API
	public static void setPointSize(final float pointSize) {
		if (Draw.pointSize != pointSize) {
			GL11.glPointSize(pointSize);
			Draw.pointSize = pointSize;
		}
	}
}
