package unnamed;

import de.aldarel.location.Location;

public abstract class LightSource extends Location
{
	/**
	 * Non-null only while the source is registered in a map's spatial index.
	 */
	IndexEntry<LightSource> indexEntry;

	public LightSource(final float x, final float y)
	{
		super(x, y);
	}

	/**
	 * Computes the light at the specific position. Should vary from 0 to 1. Caution: The bounds of this lightsource shouldn't change, or it will remain an incorrect
	 * position in the internal spatial index.
	 */
	public abstract float lightAt(float x, float y);

	/**
	 * Does nothing beyond clearing if the source is not in a map. Afterwards the source can be
	 * added to a map again.
	 */
	public void removeFromMap()
	{
		if (indexEntry != null) indexEntry.remove();
		indexEntry = null;
	}

	protected abstract Rectangle getBounds();
}
