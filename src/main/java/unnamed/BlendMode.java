/*
 * Fixed OpenGL blend pairs: NORMAL blends by source alpha, while MULTIPLY multiplies the source
 * and destination colours.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

public enum BlendMode implements BlendFactors
{
	NORMAL(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA), MULTIPLY(GL_DST_COLOR, GL_ZERO);

	private final int src, dst;

	BlendMode(int src, int dst)
	{
		this.src = src;
		this.dst = dst;
	}

	@Override
	public int getSrcFactor()
	{
		return src;
	}

	@Override
	public int getDstFactor()
	{
		return dst;
	}
}
