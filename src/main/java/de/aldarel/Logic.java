package de.aldarel;

/**
 * Represents any executable logic operation
 *
 */
@API
public interface Logic {

	/**
	 * Logical operations goes here
	 */
	public void doLogic ();
}
