package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Balances the values of a {@link Map} of {@link Slider}s so that the value of each control is proportional to
 * the other controls and always adds up to a given number.
 *
 */
class ValueBalancer implements ClickListener<Slider<Integer>> {

    private IntSlider selected;

    private final Map values;

    private final int total;

    /**
     * @param values A map of {@link IntSlider} to a reference value for each slider. The values in the map are
     *            refreshed from the sliders whenever a different slider than the last one is changed.
     */
    ValueBalancer(Map values, int total) {
        this.values = values;
        this.total = total;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChange(Slider<Integer> changed) {
        final Set<IntSlider> others = new HashSet<IntSlider>(values.keySet());
        others.remove(changed);
        // References are refreshed only when a different slider is touched. Repeated changes to
        // one slider therefore scale the others from the same base instead of drifting.
        if (changed != selected) {
            int value = 0;
            selected = (IntSlider) changed;
            for (IntSlider slider : others) {
                values.put(slider, slider.getValue());
                value += slider.getValue();
            }
            // The changed slider gets the remainder, so all references add up to total.
            values.put(changed, total - value);
        }

        int available = total - changed.getValue();
        int remaining = available;
        // Sum of the other sliders' references. When it is 0, every share is (int) NaN, which is
        // 0, and the whole rest goes to one slider below.
        final float othersTotal = total - (Integer) values.get(changed);
        for (IntSlider slider : others) {
            // Truncates: available 59 with two equal references gives 29 each and leaves 1.
            final int othersNew = (int) (available * ((Integer) values.get(slider) / othersTotal));
            remaining -= othersNew;
            slider.setValue(othersNew);
        }
        // The truncation leftover goes to the slider with the highest value; ties go to the first
        // in set iteration order.
        if (remaining > 0) {
            int highscore = -1;
            IntSlider champ = null;
            for (IntSlider slider : others) {
                if (slider.getValue() > highscore) {
                    highscore = slider.getValue();
                    champ = slider;
                }
            }
            if (champ != null) champ.setValue(champ.getValue() + remaining);
        }
    }
}
