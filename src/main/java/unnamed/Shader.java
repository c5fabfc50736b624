/*
 * Bind and unbind contract used by PostProcessor passes; ShaderProgram supplies both methods.
 */
package unnamed;

public interface Shader
{
	public abstract void bind();

	public abstract void unbind();
}
