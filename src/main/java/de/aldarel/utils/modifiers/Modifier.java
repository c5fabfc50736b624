package de.aldarel.utils.modifiers;

/** Easing function mapping [0, 1] to [0, 1]. */
public interface Modifier
{
	/**
	 * Called through ScaledModifier, t is always clamped to [0, 1] first.
	 */
	float modify(float t);
}
