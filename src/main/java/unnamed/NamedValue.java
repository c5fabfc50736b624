/*
 * Holds a value with a label and an integer rank.
 */
package unnamed;

public class NamedValue<T> {

	public final T		value;
	/**
	 * The only mutable field; it is not set by the constructor and stays 0 until assigned.
	 */
	public long			elapsedNanos;
	public final String	label;
	public final int	rank;

	public NamedValue(T value, String label, int rank) {
		this.value = value;
		this.label = label;
		this.rank = rank;
	}

}
