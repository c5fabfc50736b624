/*
 * Raw comparator that orders files by modification time, newest first.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

class LastModifiedComparator implements Comparator
{
	// Newest first
	public int compareByModified(File o1, File o2)
	{
		// The arguments are swapped: a file at time 2000 compared with one at 1000 gives
		// Long.compare(1000, 2000) = -1, so the newer file sorts first.
		return Long.compare(o2.lastModified(), o1.lastModified());
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		// Any element that is not a File fails the cast with ClassCastException.
		return compareByModified((File) o1, (File) o2);
	}
}
