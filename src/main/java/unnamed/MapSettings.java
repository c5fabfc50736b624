/*
 * Immutable bundle of every value that RandomMapGenerator reads to build a random map.
 */
package unnamed;

public final class MapSettings implements MapParameters {

	public final int			width;
	public final int			height;
	/**
	 * Reseeds the generator's Random, so the same settings reproduce the same map.
	 */
	public final long			seed;
	/**
	 * Sizes the player array; player 0 gets no AI, while every later player gets one from aiLevel.
	 */
	public final int			players;
	public final boolean		sameIslandStart;
	public final AiFactory	aiLevel;
	/**
	 * Weight of the hole (null tile type) entry in the weighted tile selector; waterLevel and
	 * dirtLevel weight the water and dirt entries.
	 */
	public final float			holeLevel;
	public final int			minStartDistance;
	public final int			spawnRadius;
	/**
	 * Amount of the "Spore seed" resource added to each mother cell's tile.
	 */
	public final int			sporeSeedAmount;
	/**
	 * Converted into a noise threshold by ThresholdSampler to decide where trees grow.
	 */
	public final float			treeDensity;
	public final float			waterLevel;
	public final float			dirtLevel;
	public final boolean		fogOfWar;

	public MapSettings(
			int			width,
			int			height,
			long		seed,
			int			players,
			boolean		sameIslandStart,
			AiFactory	aiLevel,
			float		holeLevel,
			int			minStartDistance,
			int			spawnRadius,
			int			sporeSeedAmount,
			float		treeDensity,
			float		waterLevel,
			float		dirtLevel,
			boolean		fogOfWar) {
		this.width = width;
		this.height = height;
		this.seed = seed;
		this.players = players;
		this.sameIslandStart = sameIslandStart;
		this.aiLevel = aiLevel;
		this.holeLevel = holeLevel;
		this.minStartDistance = minStartDistance;
		this.spawnRadius = spawnRadius;
		this.sporeSeedAmount = sporeSeedAmount;
		this.treeDensity = treeDensity;
		this.waterLevel = waterLevel;
		this.dirtLevel = dirtLevel;
		this.fogOfWar = fogOfWar;
	}
}
