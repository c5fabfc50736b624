/*
 * Interns objects by equals through Guava's weak interner, so canonical instances no longer
 * referenced elsewhere can be garbage collected.
 */
package de.aldarel.utils.interners;

import com.google.common.collect.Interner;
import com.google.common.collect.Interners;

public class WeakInterner<T> implements Interner<T>
{
	private final Interner<T> interner = Interners.newWeakInterner();

	@Override
	public T intern(final T sample)
	{
		return interner.intern(sample);
	}
}
