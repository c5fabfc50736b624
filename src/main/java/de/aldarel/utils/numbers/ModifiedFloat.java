package de.aldarel.utils.numbers;

import de.aldarel.utils.modifiers.Modifier;

/** Maps the position of a bounded number within its range through a modifier. */
public class ModifiedFloat implements FloatNumber
{
	private final IncrementingFloat base;
	private final Modifier modifier;

	public ModifiedFloat(final IncrementingFloat base, final Modifier modifier)
	{
		this.base = base;
		this.modifier = modifier;
	}

	@Override
	public void next()
	{
		// Only the base holds state; get derives its value from the base's current position.
		base.next();
	}

	@Override
	public float get()
	{
		final float range = base.max - base.min;
		// Normalises into [0, 1], eases, then maps back. With min 10, max 20 and value 15, GENTLE
		// gives 15.
		return base.min + range * modifier.modify((base.get() - base.min) / range);
	}
}
