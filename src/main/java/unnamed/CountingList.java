package unnamed;

import java.util.ArrayList;

/**
 * Public access modCount for ArrayList
 * 
 * @param <T>
 *            Type of elements in this list
 */
public class CountingList<T> extends ArrayList<T>
{
	/**
	 * Exposes ArrayList's protected modCount, which changes on every structural modification.
	 */
	public int getModCount()
	{
		return modCount;
	}
}
