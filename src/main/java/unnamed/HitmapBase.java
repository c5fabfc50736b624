/*
 * Base type for hitmaps, holding only their pixel width and height.
 */
package unnamed;

public abstract class HitmapBase
{
	protected final int width, height;

	public HitmapBase(final int width, final int height)
	{
		this.width = width;
		this.height = height;
	}
}
