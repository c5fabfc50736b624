/*
 * Base for elements that own children, passing logic updates, rendering, clicks and the enabled
 * state down to them. Children render in getChildren order, while clicks are offered in
 * getReversedChildren order, so the child drawn last is asked first.
 */
package unnamed;

import de.aldarel.gui.Element;

public abstract class CompositeElement extends Element {
	@Override
	public void doLogic() {
		super.doLogic();
		for (Element e : getChildren()) {
			e.doLogic();
		}
	}

	public abstract Iterable<? extends Element> getChildren();

	public abstract Iterable<? extends Element> getReversedChildren();

	@Override
	public boolean handleMouseClick(int mouseX, int mouseY, int button, boolean down) {
		// Clicks outside the composite's own bounds never reach its children, even where a child
		// extends beyond them.
		if (!enabled || !visible || !containsPoint(mouseX, mouseY)) {

			return false;
		}
		// The first child that consumes the click ends the search; only when none does is the
		// composite itself asked.
		for (Element e : getReversedChildren()) {
			if (e.handleMouseClick(mouseX, mouseY, button, down)) {
				return true;
			}
		}
		return super.handleMouseClick(mouseX, mouseY, button, down);
	}

	@Override
	public void render() {
		if (!visible) return;
		super.render();
		for (Element e : getChildren()) {
			e.render();
		}
	}

	/**
	 * All child elements will have their enabled state set.
	 */
	@Override
	public Element setEnabled(boolean enabled) {
		for (Element e : getChildren()) {
			e.setEnabled(enabled);
		}
		return super.setEnabled(enabled);
	}
}
