/*
 * Pairs a reflective Method with the object it is bound to; both parts are read back through
 * static accessors that take the instance.
 */
package unnamed;

import java.lang.reflect.Method;

public class BoundMethod
{
	private final Object target;
	private final Method method;

	public BoundMethod(final Object target, final Method method)
	{
		this.target = target;
		this.method = method;
	}

	public static Method getMethod(final BoundMethod boundMethod)
	{
		return boundMethod.method;
	}

	public static Object getTarget(final BoundMethod boundMethod)
	{
		return boundMethod.target;
	}
}
