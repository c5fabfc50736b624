/*
 * A key-down listener that also takes a checked state through setChecked.
 */
package unnamed;

import de.aldarel.keyboard.KeyDownListener;

public interface ToggleKeyListener extends KeyDownListener {
	void setChecked(boolean checked);
}
