package unnamed;

public enum Stat
{
	FPS, LOGICTIME;

	private static long nextReset = System.nanoTime() + 1000000000L;

	private long counter = 0;
	private long value = 0;

	public long getValue()
	{
		return value;
	}
}
