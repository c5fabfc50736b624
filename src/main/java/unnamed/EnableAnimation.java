/*
 * Shows the element only once the animation value reaches 1, and hides it for any smaller value.
 */
package unnamed;

import de.aldarel.gui.Element;

public class EnableAnimation implements FloatSink {
	private final Element element;

	public EnableAnimation(Element e) {
		element = e;
	}

	@Override
	public void apply(float f) {
		element.setVisible(f >= 1);
	}
}
