/*
 * Stretches a bordered texture to any size while keeping the four corners at their pixel size,
 * stretching edges along one axis and the center along both. getScaledTexture renders each
 * requested size once into a new texture through a shared render target and caches it by
 * dimension. drawPatch splits the source into a 3x3 grid of screen positions and texture
 * coordinates and draws each cell that has area.
 */
package unnamed;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Dimension;

public class NinePatch {
	/**
	 * One render target shared by every nine-patch for offscreen rendering.
	 */
	private static final RenderTarget renderTarget = new RenderTarget();

	private final Texture texture;
	private final int top, right, bottom, left;
	private final float topRatio, rightRatio, bottomRatio, leftRatio;
	private final boolean linearCenter;
	/**
	 * Soft values let the garbage collector drop rendered textures under memory pressure; a
	 * dropped size is rendered again on its next request.
	 */
	private final Cache<Dimension, Texture> cache = CacheBuilder.newBuilder().softValues().build();

	public NinePatch(Texture texture, int top, int right, int bottom, int left, boolean linearCenter) {
		this.texture = texture;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.left = left;
		this.linearCenter = linearCenter;
		// Border sizes become fractions of the source image measured from its left or top edge;
		// e.g. a 32-wide image with right border 8 gives rightRatio 24/32 = 0.75.
		topRatio = (float) top / texture.getImageHeight();
		rightRatio = (float) (texture.getImageWidth() - right) / texture.getImageWidth();
		bottomRatio = (float) (texture.getImageHeight() - bottom) / texture.getImageHeight();
		leftRatio = (float) left / texture.getImageWidth();
	}

	public Texture getScaledTexture(int width, int height) {
		Dimension dimension = new Dimension(width, height);
		// Dimension keys compare by width and height, so equal sizes share one texture.
		Texture scaledTexture = cache.getIfPresent(dimension);
		if (scaledTexture == null) {
			scaledTexture = renderTexture(width, height);
			cache.put(dimension, scaledTexture);
		}
		return scaledTexture;
	}

	private Texture renderTexture(int width, int height) {
		final Texture tex = new Texture(width, height);
		tex.upload(GL11.GL_RGBA);
		tex.setFilters(GL11.GL_NEAREST, GL11.GL_NEAREST);
		renderTarget.begin(tex);
		// With ONE, ONE blending, source color and alpha are added to the target unweighted
		// instead of being mixed by source alpha.
		Draw.setBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
		Draw.bindTexture(texture.getId());
		Draw.resetColor();
		// Coordinates are in the render target's -1..1 space: center (maxU - 1, maxV - 1) and size
		// 2·maxU by 2·maxV make the patch start at -1 and end at 2·maxU - 1; one pixel is 2 /
		// textureWidth units. E.g. maxU 100/128 gives span -1 to 0.5625.
		drawPatch(tex.getMaxU() - 1, tex.getMaxV() - 1, tex.getMaxU() * 2, tex.getMaxV() * 2, 1f / tex.getTextureWidth() * 2, 1f / tex.getTextureHeight() * 2);
		renderTarget.end();
		return tex;
	}

	private void drawPatch(float x, float y, float width, float height, float scaleX, float scaleY) {
		// x, y arrive as the center; subtracting half the size makes them the minimum corner.
		x -= width / 2;
		y -= height / 2;
		// Border lines keep their pixel size times the scale and the middle span takes the rest;
		// e.g. left 4, right 4 on a 100-pixel width puts lines at 0, 4, 96 and 100 pixels.
		final float[] xs = {x, x + left * scaleX, x + width - right * scaleX, x + width};
		final float[] ys = {y, y + top * scaleY, y + height - bottom * scaleY, y + height};
		// Matching grid lines in source texture coordinates, scaled by maxU and maxV so they stay
		// inside the used part of the source texture.
		final float[] us = {0, texture.getMaxU() * leftRatio, texture.getMaxU() * rightRatio, texture.getMaxU()};
		final float[] vs = {0, texture.getMaxV() * topRatio, texture.getMaxV() * bottomRatio, texture.getMaxV()};
		Draw.bindTexture(texture.getId());
		texture.setFilters(GL11.GL_NEAREST, GL11.GL_NEAREST);
		// A corner is skipped when either adjoining border is zero, since the cell would have no
		// area.
		if (top > 0 && left > 0) {
			Draw.drawQuad(xs[0], ys[0], xs[1], ys[1], us[0], vs[0], us[1], vs[1]);
		}
		if (top > 0 && right > 0) {
			Draw.drawQuad(xs[2], ys[0], xs[3], ys[1], us[2], vs[0], us[3], vs[1]);
		}
		if (bottom > 0 && left > 0) {
			Draw.drawQuad(xs[0], ys[2], xs[1], ys[3], us[0], vs[2], us[1], vs[3]);
		}
		if (bottom > 0 && right > 0) {
			Draw.drawQuad(xs[2], ys[2], xs[3], ys[3], us[2], vs[2], us[3], vs[3]);
		}
		// Edge cells span the middle between the corners and are drawn only if their border is
		// nonzero.
		if (top > 0) {
			Draw.drawQuad(xs[1], ys[0], xs[2], ys[1], us[1], vs[0], us[2], vs[1]);
		}
		if (left > 0) {
			Draw.drawQuad(xs[0], ys[1], xs[1], ys[2], us[0], vs[1], us[1], vs[2]);
		}
		if (right > 0) {
			Draw.drawQuad(xs[2], ys[1], xs[3], ys[2], us[2], vs[1], us[3], vs[2]);
		}
		if (bottom > 0) {
			Draw.drawQuad(xs[1], ys[2], xs[2], ys[3], us[1], vs[2], us[2], vs[3]);
		}
		// Only the center may use linear filtering; the source texture keeps that filter until the
		// next drawPatch sets it back to nearest.
		if (linearCenter) {
			texture.setFilters(GL11.GL_LINEAR, GL11.GL_LINEAR);
		}
		// Drawn in every case, so with all borders zero the result is simply the whole texture
		// stretched.
		Draw.drawQuad(xs[1], ys[1], xs[2], ys[2], us[1], vs[1], us[2], vs[2]);
	}
}
