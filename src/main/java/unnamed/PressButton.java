/*
 * A label-based button that shows its down box for 200 ms after each left click. A click stores
 * its time, and each doLogic call chooses the down or up box from that time, so the sprite changes
 * only when doLogic runs.
 */
package unnamed;

import de.aldarel.gui.Element;
import de.aldarel.gui.Label;

public class PressButton extends Label {
	private long pressedAt;
	protected NinePatch upBox = GuiAssets.buttonBox;
	protected NinePatch downBox = GuiAssets.buttonDownBox;

	public PressButton() {
		super.setSprite(upBox);
	}

	public PressButton(String text, int width, int height, Runnable action) {
		this();
		setText(text);
		setDimension(width, height);
		setLeftClickAction(action);
	}

	@Override
	public void doLogic() {
		super.doLogic();
		super.setSprite(System.currentTimeMillis() < pressedAt + 200 ? downBox : upBox);
	}

	@Override
	public boolean onLeftClick(int x, int y) {
		pressedAt = System.currentTimeMillis();
		super.onLeftClick(x, y);
		return true;
	}

	@Override
	public Element setSprite(NinePatch s) {
		// Boxes are set only through setBoxes; the constructor and doLogic call super.setSprite to
		// get past this override.
		throw new UnsupportedOperationException();
	}

	/**
	 * New boxes show on the next doLogic call, not at once.
	 */
	public PressButton setBoxes(NinePatch upBox, NinePatch downBox) {
		this.upBox = upBox;
		this.downBox = downBox;
		return this;
	}
}
