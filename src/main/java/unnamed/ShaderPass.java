/*
 * Pairs a Shader with a float priority; natural ordering compares only priorities, via
 * IntMath.signum of their difference.
 */
package unnamed;

import de.aldarel.utils.IntMath;

class ShaderPass implements Comparable<ShaderPass>
{
	Shader shader;
	private float priority;

	public int comparePriority(ShaderPass o)
	{
		return IntMath.signum(priority - o.priority);
	}

	@Override
	public int compareTo(ShaderPass o)
	{
		return comparePriority(o);
	}
}
