/*
 * Int sequence in which next advances the state and get reads it.
 */
package de.aldarel.utils.numbers;

public interface IntNumber
{
	void next();

	int get();
}
