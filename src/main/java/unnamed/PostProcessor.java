/*
 * Runs a chain of full-screen shader passes over a rendered frame, ping-ponging between two
 * textures. begin redirects drawing into a private framebuffer whose color target is readTexture.
 * render then draws readTexture through each pass into writeTexture, swapping the two after every
 * pass, and sends the last pass to the framebuffer saved by begin. begin must run before render;
 * with no passes both do nothing.
 */
package unnamed;

import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.Display;
import org.lwjgl.util.Renderable;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL12.*;
import static org.lwjgl.opengl.GL30.*;

public class PostProcessor
{
	private final int framebuffer = glGenFramebuffers();
	/**
	 * These come before the texture fields because initializers run in declaration order and
	 * createTexture reads them.
	 */
	private final int width = Display.getWidth();
	private final int height = Display.getHeight();
	private int previousFramebuffer;

	private Texture readTexture = createTexture();
	private Texture writeTexture = createTexture();

	private final List<ShaderPass> passes = new ArrayList<>();

	public final Renderable beginPass = new BeginPassRenderable(this);
	public final Renderable endPass = new EndPassRenderable(this);

	public PostProcessor()
	{
		readTexture.setFilters(GL_LINEAR, GL_LINEAR);
		readTexture.setWrap(GL_CLAMP_TO_EDGE);
		writeTexture.setFilters(GL_LINEAR, GL_LINEAR);
		writeTexture.setWrap(GL_CLAMP_TO_EDGE);
	}

	public void begin()
	{
		if (passes.size() > 0) {
			// Saved so that the final pass returns to whatever target was active, not always the
			// default framebuffer.
			previousFramebuffer = glGetInteger(GL_FRAMEBUFFER_BINDING);
			glBindFramebuffer(GL_FRAMEBUFFER, framebuffer);
			glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, readTexture.getId(), 0);
		}
	}

	public void render()
	{
		if (passes.size() > 0) {
			glMatrixMode(GL_MODELVIEW);
			glPushMatrix();
			glLoadIdentity();
			Draw.resetColor();
			Draw.setBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
			// Example with three passes: the scene is in A; pass 0 draws A into B and swaps; pass
			// 1 draws B into A and swaps; pass 2 draws A to the saved framebuffer. With one pass
			// the loop is skipped.
			for (int i = 0; i < passes.size() - 1; i++) {
				final Shader shader = passes.get(i).shader;
				// This attaches to the processor's framebuffer, which is still bound from begin.
				glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, writeTexture.getId(), 0);
				shader.bind();
				Draw.bindTexture(readTexture.getId());
				Draw.drawQuad(0, 0, width, height, 0, readTexture.getMaxV(), readTexture.getMaxU(), 0);
				shader.unbind();
				swapTextures();
			}
			final Shader shader = passes.get(passes.size() - 1).shader;
			glBindFramebuffer(GL_FRAMEBUFFER, previousFramebuffer);
			shader.bind();
			Draw.bindTexture(readTexture.getId());
			Draw.drawQuad(0, 0, width, height, 0, readTexture.getMaxV(), readTexture.getMaxU(), 0);
			shader.unbind();
			glMatrixMode(GL_MODELVIEW);
			glPopMatrix();
		}
	}

	private Texture createTexture()
	{
		final Texture texture = new Texture(width, height, width, height);
		texture.upload(GL_RGB);
		return texture;
	}

	private void swapTextures()
	{
		final Texture temp = readTexture;
		readTexture = writeTexture;
		writeTexture = temp;
	}
}
