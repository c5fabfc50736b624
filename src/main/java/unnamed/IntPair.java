/*
 * Mutable pair of public ints; with no constructor, both start at zero.
 */
package unnamed;

public class IntPair
{
	public int first, second;
}
