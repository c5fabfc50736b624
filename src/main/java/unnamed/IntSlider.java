package unnamed;

import java.util.HashMap;
import java.util.Map;

public class IntSlider extends Slider {
	public IntSlider(int steps, int initialValue) {
		super(steps);
		setIndex(initialValue);
	}

	protected int toInt(Integer value) {
		return value;
	}

	protected Integer boxValue(int value) {
		return value;
	}

	public static void syncValues(int initialValue, IntSlider... sliders) {
		final Map<IntSlider, Integer> lastSeenValues = new HashMap<IntSlider, Integer>();
		for (IntSlider s : sliders) {
			lastSeenValues.put(s, (Integer) s.getValue());
		}
		final SliderGroupListener listener = new SliderGroupListener(lastSeenValues, initialValue);
		for (IntSlider s : sliders)
			s.addListener(listener);
	}

	@Override
	protected Object valueAt(int index) {
		return boxValue(index);
	}

	@Override
	protected int toInt(Object value) {
		return toInt((Integer) value);
	}
}
