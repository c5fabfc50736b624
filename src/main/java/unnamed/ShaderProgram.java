/*
 * Base for GL shader programs that holds a linked program id. The String constructor builds the id
 * from shader resource names through the shader manager, and bind and unbind switch glUseProgram.
 */
package unnamed;

import de.aldarel.resources.Resources;

import org.lwjgl.LWJGLException;

import static org.lwjgl.opengl.GL20.*;

public abstract class ShaderProgram
{
	protected final int programId;

	public ShaderProgram(int programId)
	{
		this.programId = programId;
	}

	public ShaderProgram(String... shaders) throws LWJGLException
	{
		this(Resources.getShaderManager().createProgram(shaders));
	}

	public void unbind()
	{
		// Program 0 means that no program is in use.
		glUseProgram(0);
	}

	public void bind()
	{
		glUseProgram(programId);
	}
}
