/*
 * Float sequence in which next advances the state and get reads it.
 */
package de.aldarel.utils.numbers;

public interface FloatNumber
{
	void next();

	float get();
}
