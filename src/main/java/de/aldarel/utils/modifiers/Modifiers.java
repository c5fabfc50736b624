package de.aldarel.utils.modifiers;

/**
 * Both constants map 0 to 0. GENTLE maps 1 to 1, while FADE_IN_FADE_OUT peaks at 0.5.
 */
public final class Modifiers
{
	/** Smooth ease-in-out. */
	public static final Modifier GENTLE = t -> (float) (1 - Math.cos(Math.PI * t)) / 2;
	/** Goes from 0 up to 1 and back to 0. */
	public static final Modifier FADE_IN_FADE_OUT = t -> (float) Math.sin(Math.PI * t);
}
