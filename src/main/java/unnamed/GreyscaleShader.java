/*
 * Program built from shaders/greyscale.frag whose tex sampler is set to texture unit 0.
 */
package unnamed;

import org.lwjgl.LWJGLException;

import static org.lwjgl.opengl.GL20.*;

public final class GreyscaleShader extends ShaderProgram implements Shader
{
	public GreyscaleShader() throws LWJGLException
	{
		super("shaders/greyscale.frag");
		// glUniform writes to the program currently in use, so the program is bound first and
		// unbound after.
		bind();
		glUniform1i(glGetUniformLocation(programId,"tex\0"), 0);
		unbind();
	}
}
