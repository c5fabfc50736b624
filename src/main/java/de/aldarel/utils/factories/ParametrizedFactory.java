/*
 * Creates an object of type T from one parameter of type P.
 */
package de.aldarel.utils.factories;

public interface ParametrizedFactory<T, P>
{
	T create(P param);
}
