/*
 * GUI container that produces map parameters of type T from its current state.
 */
package unnamed;

import de.aldarel.gui.Container;

public abstract class SettingsPanel<T extends MapParameters> extends Container {

	public abstract T getSettings();
}
