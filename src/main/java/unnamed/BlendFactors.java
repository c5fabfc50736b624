/*
 * Source and destination factor pair for OpenGL blending.
 */
package unnamed;

public interface BlendFactors
{
	int getSrcFactor();

	int getDstFactor();
}
