package unnamed;

public class Modificator {

	private final String	name;
	private final float		value;

	Modificator(String name, float value) {
		this.name = name;
		this.value = value;
	}

}
