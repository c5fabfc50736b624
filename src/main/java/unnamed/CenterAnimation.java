/*
 * Moves the target's center from (x, y) by the rounded offset (width·f, height·f) as progress f
 * runs from 0 to 1; e.g. x 10, width 30, f 0.5 gives center x 25.
 */
package unnamed;

import de.aldarel.gui.Element;

public class CenterAnimation extends RectangleBase {
	private final Element target;

	public CenterAnimation(float x, float y, float width, float height, Element target) {
		super(x, y, width, height);
		this.target = target;
	}

	@Override
	public void apply(float f) {
		target.setCenter(x + Math.round(width * f), y + Math.round(height * f));
	}
}
