package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ChoiceList<T> extends Slider<T> {

    private final List<T> items;

    /**
     * @param items A {@link Collection} of values for the list.
     */
    public ChoiceList(Collection<T> items) {
        super(items.size());
        this.items = new ArrayList<T>(items);
        // Starts on the first item.
        setIndex(0);
    }

    /**
     * @param items An array of values for the list.
     */
    @SafeVarargs
    public ChoiceList(T... items) {
        this(Arrays.asList(items));
    }

    @Override
    public int indexOf(T value) {
        // -1 when the value is not in the list; matching uses equals.
        return items.indexOf(value);
    }

    @Override
    public T valueAt(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return items.get(index);
    }

}
