/*
 * Checked exception that carries only a message text.
 */
package de.aldarel.utils.math;

public class NotANumberException extends Exception
{
	private static final long serialVersionUID = 1L;

	public NotANumberException(final String message)
	{
		super(message);
	}
}
