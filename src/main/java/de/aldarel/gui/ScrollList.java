/*
 * Shows a titled, vertically scrolling list of values with one selected entry, wrapping each value
 * in a ScrollListItem label. The title label and the two arrow images are fixed children kept in
 * visibleChildren. refreshVisible removes every other child and re-adds a window of at most eight
 * entries starting at scrollOffset. Selection moves go through scrollBy, which clamps the target
 * and shifts that window, and then through setSelection, which swaps the highlight sprites and
 * notifies the change listeners. Arrow clicks and the up and down keys both end up in scrollBy.
 */
package de.aldarel.gui;

import com.google.common.collect.ImmutableList;

import de.aldarel.API;
import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.utils.formatters.Formatter;
import de.aldarel.utils.formatters.Formatters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lwjgl.input.Keyboard;

import unnamed.ClickListener;
import unnamed.GuiAssets;
import unnamed.ScrollListItem;
import unnamed.ScrollListKeyAction;
import unnamed.ScrollListRunAction;
import unnamed.ToggleKeyListener;
import unnamed.ValueProvider;

public class ScrollList<T> extends Container implements ToggleKeyListener, ValueProvider<T> {
	private final List<ScrollListItem> entries;
	private final List<Element> visibleChildren;
	private int scrollOffset;
	private int selectedIndex = -1;
	private final List<ClickListener<ScrollList<T>>> changeListeners = new ArrayList<>(0);
	private Formatter<T> formatter;

	public ScrollList(String title, Collection<T> entries) {
		this.formatter = Formatters.toStringFormatter();
		setDimension(250, 500);
		setSprite(GuiAssets.lightBox);
		this.entries = new ArrayList<>(entries.size());
		for (final T entry : entries)
			this.entries.add(new ScrollListItem(this, entry, null));
		addChild(new Label(title).setDimension(100, 50).setSprite(GuiAssets.toplessBox), Alignment.CENTER_TOP);
		// Each arrow click moves the selection by five entries, up for this arrow and down for the
		// flipped one below.
		addChild(new Image(GuiAssets.listArrow).setLeftClickAction(createScrollAction(-5)), Alignment.CENTER, 0, -170 - GuiAssets.listArrow.getImageHeight() / 2);
		addChild(new Image(GuiAssets.listArrow).setFlipVertical(true).setLeftClickAction(createScrollAction(5)), Alignment.CENTER, 0, 220 + GuiAssets.listArrow.getImageHeight() / 2);
		// The snapshot is taken before any entry is added, so it holds only the title and the
		// arrows, which refreshVisible must keep.
		visibleChildren = ImmutableList.copyOf(getChildren());
		// The first entry is preselected before the first window is built; no change listener can
		// be registered yet at this point.
		if (!entries.isEmpty()) setSelection(0, true);
		refreshVisible();
	}

	@Override
	public void setChecked(boolean checked) {}

	public int size() {
		return entries.size();
	}

	public void addChangeListener(ClickListener<ScrollList<T>> listener) {
		changeListeners.add(listener);
	}

	@Override
	public void clearChildren() {
		entries.clear();
		// On the now empty list, scrollBy clamps the target to -1, which clears the selection
		// without notifying listeners and resets scrollOffset to max(-1, 0) = 0.
		scrollBy(0, 0, true);
		refreshVisible();
	}

	public KeyDownListener createKeyListener(int keyToToggle) {
		return new ScrollListKeyAction(this, keyToToggle);
	}

	@API
	public int getIndex() {
		return selectedIndex;
	}

	@Override
	public T getValue() {
		// Returns null while nothing is selected.
		return selectedIndex < 0 ? null : (T) ScrollListItem.getItem(entries.get(selectedIndex));
	}

	/**
	 * The move is clamped to the list bounds, and listeners are not notified when the selection
	 * already sits at that edge.
	 */
	public void moveSelection(int amount) {
		scrollBy(amount, selectedIndex, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, char keyChar, KeyboardState keyState) {
		if (keyCode == Keyboard.KEY_DOWN) {
			moveSelection(1);
			return true;
		}
		if (keyCode == Keyboard.KEY_UP) {
			moveSelection(-1);
			return true;
		}
		return false;
	}

	@Override
	public boolean onLeftClick(int x, int y) {
		getKeyFocusHolder().setFocus(this);
		super.onLeftClick(x, y);
		return true;
	}

	/**
	 * Removing the selected entry re-selects, with force, whatever entry now holds that index, or
	 * the new last entry if the removed one was last, so listeners fire even when the index stays
	 * the same.
	 */
	public void removeIndex(int index) {
		entries.remove(index);
		if (index < selectedIndex) --selectedIndex; // the selection stays on its item
		else if (index == selectedIndex) scrollBy(0, index, true);
		refreshVisible();
	}

	public void removeItem(T item) {
		final int index = indexOf(item);
		if (index >= 0) removeIndex(index);
	}

	public void selectIndex(int index) {
		setSelection(index, false);
	}

	public void selectItem(T item) {
		selectIndex(indexOf(item));
	}

	public Runnable createScrollAction(int amount) {
		return new ScrollListRunAction(this, amount);
	}

	/**
	 * Compares by identity, so an equal but distinct object is not found; selectItem with a
	 * missing item then passes -1, which clears the selection.
	 */
	private int indexOf(T item) {
		for (int i = 0; i < entries.size(); i++)
			if (ScrollListItem.getItem(entries.get(i)) == item) return i;
		return -1;
	}

	/**
	 * Example: with 10 entries, scrollOffset 0 and target 9, the target lies past the eight-entry
	 * window, so scrollOffset becomes 2 and entries 2 to 9 are shown. The force flag lets an
	 * unchanged target still reapply the selection.
	 */
	private void scrollBy(int amount, int index, boolean force) {
		int target = index + amount;
		if (target < 0) target = 0;
		else if (target > entries.size() - 1) target = entries.size() - 1;
		if (!force && target == index) return;
		setSelection(target, force);
		final int count = 8;
		if (target > scrollOffset + count - 1) {
			scrollOffset = target - count + 1;
			refreshVisible();
		} else if (target < scrollOffset) {
			scrollOffset = Math.max(target, 0);
			refreshVisible();
		}
	}

	private void refreshVisible() {
		// Starts at -200 and adds 50 before each entry, so the first visible entry sits at y -150
		// and the eighth at 200.
		int y = -250 + 50;
		getChildren().retainAll(visibleChildren);
		for (int i = scrollOffset; i < Math.min(scrollOffset + 8, entries.size()); i++) {
			final Label element = entries.get(i);
			y += 50;
			element.setY(y);
			addChild(element);
		}
	}

	/**
	 * An out-of-range index still replaces selectedIndex and removes the old highlight, but the
	 * method returns before the listeners run.
	 */
	private void setSelection(int index, boolean force) {
		if (!force && index == selectedIndex) return;
		if (selectedIndex >= 0 && selectedIndex < entries.size()) entries.get(selectedIndex).setSprite(GuiAssets.labelBox);
		selectedIndex = index;
		if (index >= 0 && index < entries.size()) entries.get(index).setSprite(GuiAssets.lightLabelBox);
		else return;
		for (final ClickListener<ScrollList<T>> e : changeListeners)
			e.onChange(this);
	}

	/**
	 * Static accessor for the formatter, which the constructor sets to the toString formatter.
	 */
	public static Formatter getFormatter(ScrollList list) {
		return list.formatter;
	}
}
