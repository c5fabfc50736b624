/*
 * Redirects drawing into a texture through a private framebuffer. begin saves the framebuffer
 * binding, pushes and resets both matrices, sizes the viewport to the texture and clears it. end
 * restores the binding, the display viewport and the matrices. Calls must come in begin/end pairs,
 * since a second begin overwrites the one saved binding.
 */
package unnamed;

import de.aldarel.opengl.Texture;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL30.*;

public class RenderTarget
{
	private final int framebuffer = glGenFramebuffers();
	private int previousFramebuffer;

	public void begin(int textureID, int width, int height)
	{
		glMatrixMode(GL_MODELVIEW);
		glPushMatrix();
		glLoadIdentity();
		glMatrixMode(GL_PROJECTION);
		glPushMatrix();
		glLoadIdentity();
		glViewport(0, 0, width, height);
		previousFramebuffer = glGetInteger(GL_FRAMEBUFFER_BINDING);
		glBindFramebuffer(GL_FRAMEBUFFER, framebuffer);
		glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, textureID, 0);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
	}

	public void begin(Texture texture)
	{
		// Uses the full allocated texture size, not the image size.
		begin(texture.getId(), texture.getTextureWidth(), texture.getTextureHeight());
	}

	public void end()
	{
		glBindFramebuffer(GL_FRAMEBUFFER, previousFramebuffer);
		glMatrixMode(GL_PROJECTION);
		final DisplayMode displayMode = Display.getDisplayMode();
		glViewport(0, 0, displayMode.getWidth(), displayMode.getHeight());
		glPopMatrix();
		glMatrixMode(GL_MODELVIEW);
		glPopMatrix();
	}
}
