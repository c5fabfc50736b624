/*
 * Hitmap resource loader that registers a PNG reader and a binary reader under the keys png and
 * hm, and gives the base loader a 1x1 hitmap whose single pixel is set.
 */
package unnamed;

public class HitmapLoader extends ResourceLoader<HitmapBase>
{
	public HitmapLoader()
	{
		super(new Hitmap(1, 1, new boolean[] {true}), true);
		readers.put("png", new PngHitmapLoader(this));
		readers.put("hm", new HitmapFileLoader(this));
	}
}
