/*
 * A slider whose index and value are the same integer, built with steps + 1 positions and starting
 * at the index given by initialValue.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class IntSlider extends Slider<Integer> {
	public IntSlider(int steps, int initialValue) {
		super(steps + 1);
		setIndex(initialValue);
	}

	protected int indexOf(Integer value) {
		return value;
	}

	protected Integer valueAt(int index) {
		return index;
	}

	/**
	 * Records each slider's current value, then attaches one shared ValueBalancer holding that
	 * map, so a single listener sees changes from every slider in the group.
	 */
	public static void syncValues(int initialValue, IntSlider... sliders) {
		final Map<IntSlider, Integer> lastSeenValues = new HashMap<IntSlider, Integer>();
		for (IntSlider s : sliders) {
			lastSeenValues.put(s, s.getValue());
		}
		final ValueBalancer listener = new ValueBalancer(lastSeenValues, initialValue);
		for (IntSlider s : sliders)
			s.addListener(listener);
	}
}
