/*
 * Sets the element size to base plus the rounded scale times the animation value f; e.g. base
 * width 100, scale 50 and f 0.5 give width 125, and negative scales shrink it.
 */
package unnamed;

import de.aldarel.gui.Element;

public class ResizeAnimation implements FloatSink {
	private final Element element;
	private final int baseWidth, scaleWidth, baseHeight, scaleHeight;

	public ResizeAnimation(Element e, int baseWidth, int scaleWidth, int baseHeight, int scaleHeight) {
		element = e;
		this.baseWidth = baseWidth;
		this.scaleWidth = scaleWidth;
		this.baseHeight = baseHeight;
		this.scaleHeight = scaleHeight;
	}

	@Override
	public void apply(float f) {
		element.setDimension(baseWidth + Math.round(scaleWidth * f), baseHeight + Math.round(scaleHeight * f));
	}
}
