/*
 * Sorts resources by amount in descending order by subtracting left from right. For example,
 * amounts 3 and 8 give 5, so 8 sorts first.
 */
package unnamed;

import de.aldarel.mycelium.map.Resource;

import java.util.Comparator;

class ResourceValueComparator implements Comparator{
	final TileInfoPanel owner;

	ResourceValueComparator(TileInfoPanel owner) {
		this.owner = owner;
	}

	public int compareValues(final Resource left, final Resource right){
		return right.amount - left.amount;
	}

	@Override
	public int compare(final Object left, final Object right){
		return compareValues((Resource)left, (Resource)right);
	}
}
