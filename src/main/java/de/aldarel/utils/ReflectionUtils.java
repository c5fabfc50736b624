package de.aldarel.utils;

public final class ReflectionUtils
{
	/** Whether c implements iface, directly or indirectly. */
	public static boolean implementsInterface(final Class<?> c, final Class<?> iface)
	{
		// Also true when c is iface itself or a subinterface or subclass of it.
		return iface.isAssignableFrom(c);
	}
}
