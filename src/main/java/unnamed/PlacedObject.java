/*
 * Immutable pair of an object name and a placement count, read through static getters.
 */
package unnamed;

public class PlacedObject {

	private final String	name;
	private final int		count;

	PlacedObject(String name, int count) {
		this.name = name;
		this.count = count;
	}

	public static String getName(PlacedObject object) {
		return object.name;
	}

	public static int getCount(PlacedObject object) {
		return object.count;
	}

}
