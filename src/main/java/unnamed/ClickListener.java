/*
 * Callback receiving an element that also provides a value, called when that value changes.
 */
package unnamed;

import de.aldarel.gui.Element;

public interface ClickListener<T extends Element & ValueProvider<?>> {
	void onChange(T source);
}
