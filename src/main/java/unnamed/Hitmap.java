/*
 * Hitmap storing one boolean hit flag per pixel in a flat array.
 */
package unnamed;

public class Hitmap extends HitmapBase
{
	private final boolean[] data;

	public Hitmap(final int width, final int height, final boolean[] data)
	{
		super(width, height);
		this.data = data;
	}
}
