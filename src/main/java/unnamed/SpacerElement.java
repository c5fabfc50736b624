/*
 * An element that only takes up space: render draws nothing, not even the base rendering.
 */
package unnamed;

import de.aldarel.gui.Element;

public class SpacerElement extends Element {
	public SpacerElement(int size) {
		this(size, size);
	}

	public SpacerElement(int width, int height) {
		setDimension(width, height);
	}

	@Override
	public void render() {}
}
