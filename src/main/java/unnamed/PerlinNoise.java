package unnamed;

import java.util.Arrays;
import java.util.Random;

import org.j3d.texture.procedural.PerlinNoiseGenerator;

/** 2D Perlin noise with the frequency scale. */
public class PerlinNoise implements NoiseFunction
{
	/** Quantiles of rawNoise: TABLE[i] is the value below which a fraction i / (TABLE.length - 1) of the noise lies. */
	private static final float[] TABLE = new float[1001];

	/**
	 * The fixed seeds 0 make the table identical on every run.
	 */
	static
	{
		final PerlinNoiseGenerator generator = new PerlinNoiseGenerator(0);
		final Random random = new Random(0);
		final float[] samples = new float[100000];
		for (int i = 0; i < samples.length; i++)
			samples[i] = generator.noise2(random.nextFloat() * 256, random.nextFloat() * 256);
		Arrays.sort(samples);
		// 100000 / 1000 gives a stride of 100, so TABLE[i] = samples[100 * i]. TABLE[1000] would
		// be index 100000 and is clamped to 99999, the largest sample.
		for (int i = 0; i < TABLE.length; i++)
			TABLE[i] = samples[Math.min(i * (samples.length / (TABLE.length - 1)), samples.length - 1)];
	}

	private final PerlinNoiseGenerator generator;
	private final int scale;

	public PerlinNoise(final int seed, final int scale)
	{
		generator = new PerlinNoiseGenerator(seed);
		this.scale = scale;
	}

	/** The noise normalised to (0, 1). */
	@Override
	public float evaluate(final float x, final float y)
	{
		// The floor keeps the result above zero: a raw value of -1 gives Float.MIN_VALUE rather
		// than 0. A raw value of 0.4 gives 0.7.
		return Math.max((rawNoise(x, y) + 1) / 2, Float.MIN_VALUE);
	}

	/** The noise, about -0.7 to 0.7. */
	public float rawNoise(final float x, final float y)
	{
		// A larger scale gives finer noise over the same coordinates.
		return generator.noise2(x * scale, y * scale);
	}

	/** The threshold t for which rawNoise(x, y) < t holds with probability density. */
	public static float tableValue(final float density)
	{
		// The bounds return infinities so comparisons always or never pass. They also keep i + 1
		// within the table.
		if (density <= 0)
			return Float.NEGATIVE_INFINITY;
		if (density >= 1)
			return Float.POSITIVE_INFINITY;
		final float position = density * (TABLE.length - 1);
		final int i = (int) position;
		// Interpolates linearly: density 0.2505 gives position 250.5, halfway between TABLE[250]
		// and TABLE[251].
		return TABLE[i] + (TABLE[i + 1] - TABLE[i]) * (position - i);
	}
}
