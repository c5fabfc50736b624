package unnamed;

public enum Stat
{
	FPS, LOGICTIME;

	/**
	 * Enum constants are single instances, so this counter state is shared by every user of FPS or
	 * LOGICTIME.
	 */
	private long nextReset = System.nanoTime() + 1000000000L;

	private long counter = 0;
	private long value = 0;

	public long getValue()
	{
		return value;
	}

	/** Counts one occurrence; the value becomes the count of the last full second. */
	public void increment()
	{
		counter++;
		final long now = System.nanoTime();
		// The value is only updated inside increment; with no calls, getValue keeps returning the
		// old count.
		if (now >= nextReset)
		{
			value = counter;
			counter = 0;
			nextReset = now + 1000000000L;
		}
	}
}
