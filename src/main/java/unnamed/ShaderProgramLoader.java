/*
 * Compiles vertex and fragment shaders from resources and links them into programs. Shaders are
 * cached by name through the inherited DefaultResourceCache, whose loadResource override compiles
 * one file, so one compiled shader can serve several programs. Compile and link failures raise
 * LWJGLException carrying the GL info log.
 */
package unnamed;

import de.aldarel.resources.Resources;
import de.aldarel.utils.Utils;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.lwjgl.LWJGLException;

import static org.lwjgl.opengl.GL20.*;

public class ShaderProgramLoader extends DefaultResourceCache<Integer>
{
	public ShaderProgramLoader()
	{
		super(0, true);
	}

	public int createProgram(String... shaders) throws LWJGLException
	{
		final int[] shaderIndices = new int[shaders.length];
		for (int i = 0; i < shaders.length; i++) {
			shaderIndices[i] = get(shaders[i]);
		}
		return linkProgram(shaderIndices);
	}

	protected Integer loadShader(String name) throws Exception
	{
		final String ext = Utils.getFileExtension(name, false);
		// Strips the extension and its dot: shaders/greyscale.frag is 22 characters and ext is 4,
		// so substring(0, 17) gives shaders/greyscale.
		final String baseName = name.substring(0, name.length() - ext.length() - 1);
		// The suffix test ignores case, but the resource is requested with a lowercase extension.
		if (name.toLowerCase().endsWith(".vert")) {
			// try-with-resources closes the stream even when compilation throws.
			try (InputStream stream = Resources.getResource(baseName, "vert")) {
				return compileShader(Utils.read(stream), GL_VERTEX_SHADER);
			}
		} else if (name.toLowerCase().endsWith(".frag")) {
			try (InputStream stream = Resources.getResource(baseName, "frag")) {
				return compileShader(Utils.read(stream), GL_FRAGMENT_SHADER);
			}
		} else {
			// Any name ending in neither .vert nor .frag is rejected.
			throw new FileNotFoundException(name);
		}
	}

	@Override
	protected Integer loadResource(String name) throws Exception
	{
		return loadShader(name);
	}

	public static int linkProgram(int... shaders) throws LWJGLException
	{
		final int programID = glCreateProgram();
		for (final int shader : shaders) {
			glAttachShader(programID, shader);
		}
		glLinkProgram(programID);
		// A zero link status means failure; the info log length sizes the message read back.
		if (glGetProgrami(programID, GL_LINK_STATUS) == 0) {
			throw new LWJGLException(glGetProgramInfoLog(programID, glGetProgrami(programID, GL_INFO_LOG_LENGTH)));
		}
		return programID;
	}

	private static int compileShader(String source, int shaderType) throws LWJGLException
	{
		final int shader = glCreateShader(shaderType);

		// glCreateShader returns 0 when it cannot create a shader object.
		if (shader == 0) {
			throw new LWJGLException("Failed to create shader");
		}

		glShaderSource(shader, source);
		glCompileShader(shader);

		if (glGetShaderi(shader, GL_COMPILE_STATUS) == 0) {
			throw new LWJGLException(glGetShaderInfoLog(shader, glGetShaderi(shader, GL_INFO_LOG_LENGTH)));
		}

		return shader;
	}
}
