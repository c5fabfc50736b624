/*
 * Turns a value of type T into its display string.
 */
package de.aldarel.utils.formatters;

public interface Formatter<T>
{
	String format(T value);
}
