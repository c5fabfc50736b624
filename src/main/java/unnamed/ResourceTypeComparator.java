package unnamed;

import de.aldarel.mycelium.map.Resource;
import de.aldarel.mycelium.tiles.Resources;

import java.util.Comparator;

// used when sorting resources, compares by resource type ordinal value, result determines sorting order
public class ResourceTypeComparator implements Comparator{
	final Resources resources;

	public ResourceTypeComparator(final Resources resources){
		this.resources = resources;
	}

	public int compareTypes(final Resource p1, final Resource p2){
		// Ascending by type ordinal, so enum declaration order wins; ordinals are non-negative, so
		// the difference cannot overflow.
		return p1.type.ordinal() - p2.type.ordinal();
	}
	@Override
	public int compare(final Object p1, final Object p2){
		return compareTypes((Resource)p1, (Resource)p2);
	}
}
