/*
 * A clickable checkbox with an optional text label that exposes its state as a Boolean value. A
 * click flips the state through setChecked, which notifies the change listeners only when the
 * state really changes. render draws the box sprite near the left edge and the label to its right,
 * tinted grey when the element is disabled.
 */
package unnamed;

import de.aldarel.gui.Element;
import de.aldarel.opengl.Draw;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.ReadableColor;

public class Checkbox extends Element implements ValueProvider<Boolean> {
	protected final TextTexture label;
	private boolean checked;
	private final List<ClickListener<Checkbox>> listeners = new ArrayList<>(0);

	public Checkbox() {
		this(null);
	}

	@SuppressWarnings("unchecked")
	public Checkbox(String text) {
		label = text != null ? GuiAssets.sansFont.getText(text) : null;
		updateSize();
	}

	@SuppressWarnings("unchecked")
	public Checkbox(String text, boolean checked) {
		this(text);
		// Assigned directly rather than through setChecked, so no listener hears about the initial
		// state.
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	@Override
	public boolean onLeftClick(int mouseX, int mouseY) {
		// The state flips before the base click handling runs, so anything triggered there sees
		// the new state; returning true marks the click as consumed.
		setChecked(!checked);
		super.onLeftClick(mouseX, mouseY);
		return true;
	}

	public void updateSize() {
		final int width = label != null ? label.getImageWidth() : 0, height = label != null ? label.getImageHeight() : 0;
		// Width is label width plus box width plus 10-pixel gaps, three with a label and two
		// without; height adds 10 above and below. E.g. a 50x14 label with a 16-wide box gives
		// 96x34.
		setDimension(width + 10 * (label != null ? 3 : 2) + GuiAssets.checkboxUnchecked.getImageWidth(), height + 20);
	}

	@Override
	public void render() {
		if (!visible) return;
		super.render();
		if (!enabled) {
			Draw.setColor(ReadableColor.GREY);
		}
		final float x = getAbsoluteX(), y = getAbsoluteY();
		// x, y is the element center; the box center sits 10 pixels in from the left edge plus
		// half the box width.
		Draw.drawSprite(checked ? GuiAssets.checkboxChecked : GuiAssets.checkboxUnchecked, x - getWidth() / 2f + 10 + GuiAssets.checkboxUnchecked.getImageWidth() / 2f, y);
		if (label != null) {
			Draw.drawSprite(label, x + (GuiAssets.checkboxUnchecked.getImageWidth() + 10) / 2f, y);
		}
	}

	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			for (ClickListener<Checkbox> l : listeners) {
				l.onChange(this);
			}
		}
	}

	@Override
	public Boolean getValue() {
		return checked;
	}
}
