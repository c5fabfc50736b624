package de.aldarel.mycelium.map;

/**
 * The type of a {@link Resource}. Names equal the {@code type} strings in resources.yml.
 */
public enum ResourceType
{
	/**
	 * HARD has a basic factor of 0, so basic mining cells generate nothing from it. Harvesting
	 * cells get the full rate.
	 */
	SEED(1, 1), SOFT(1, 1), HARD(0, 1);

	private final float basicFactor, harvesterFactor;

	private ResourceType(final float basicFactor, final float harvesterFactor)
	{
		this.basicFactor = basicFactor;
		this.harvesterFactor = harvesterFactor;
	}

	/**
	 * @param harvester true for harvesting cells, false for basic mining
	 * @return the factor scaling the generation rate of a cell mining this type
	 */
	public float getGenerationFactor(final boolean harvester)
	{
		return harvester ? harvesterFactor : basicFactor;
	}
}
