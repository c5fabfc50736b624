/*
 * Immutable pair of a modificator name and its float value, read through static getters.
 */
package unnamed;

public class Modificator {

	private final String	name;
	private final float		value;

	public Modificator(String name, float value) {
		this.name = name;
		this.value = value;
	}

	public static String getName(Modificator modificator) {
		return modificator.name;
	}

	public static float getValue(Modificator modificator) {
		return modificator.value;
	}

}
