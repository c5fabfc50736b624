/*
 * Keeps one weak Key per distinct array content in a map. intern returns the array stored first
 * for that content while that array is still reachable. Keys whose arrays were collected are
 * queued and dropped at the start of each call.
 */
package de.aldarel.utils.interners;

import com.google.common.collect.Interner;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Interns arrays by content, holding the canonical instances weakly. */
public class WeakArrayInterner<E> implements Interner<E[]>
{
	private final Map<Key<E>, Key<E>> entries = new HashMap<>();
	private final ReferenceQueue<E[]> queue = new ReferenceQueue<>();

	@Override
	public synchronized E[] intern(final E[] sample)
	{
		// A cleared key can no longer compare by content, but HashMap still finds it by its cached
		// hash and by identity.
		for (Reference<?> cleared; (cleared = queue.poll()) != null;)
			entries.remove(cleared);
		final Key<E> key = new Key<>(sample, queue);
		final Key<E> existing = entries.get(key);
		// A key with this content may exist whose array was collected but not yet queued; it then
		// equals nothing new, so the sample is stored as a separate entry.
		final E[] canonical = existing == null ? null : existing.get();
		if (canonical != null)
			return canonical;
		entries.put(key, key);
		return sample;
	}

	private static final class Key<E> extends WeakReference<E[]>
	{
		private final int hash;

		Key(final E[] array, final ReferenceQueue<E[]> queue)
		{
			super(array, queue);
			// The hash is taken once, while the array is still reachable, so it stays valid after
			// the reference is cleared.
			hash = Arrays.hashCode(array);
		}

		@Override
		public int hashCode()
		{
			return hash;
		}

		@Override
		public boolean equals(final Object o)
		{
			if (o == this)
				return true;
			final Object[] array = get();
			// A cleared key equals only itself; array contents are compared shallowly, through
			// each element's equals.
			return array != null && o instanceof Key && Arrays.equals(array, ((Key<?>) o).get());
		}
	}
}
