/*
 * Maps a 2D point to a single float noise value.
 */
package unnamed;

public interface NoiseFunction
{
	float evaluate(float x, float y);
}
