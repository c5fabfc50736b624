/*
 * Single-line text input that edits a StringBuilder at a cursor index in response to typed keys,
 * clipboard shortcuts and API calls. Each edit ends in updateText, which keeps the cached String
 * from getText in step with the buffer and notifies change listeners when the text differs. Typed
 * and inserted text is limited by maxChars, an optional character filter and the field width minus
 * 20 pixels. doLogic derives cursor blinking from the time of the last cursor move, and the static
 * accessors at the end expose the buffer, cursor, blink and focus state to other code.
 */
package de.aldarel.gui;

import de.aldarel.API;
import de.aldarel.font.Font;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.loop.Loop;
import de.aldarel.opengl.Draw;
import de.aldarel.utils.ArrayUtils;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.lwjgl.input.Keyboard;
import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.Renderable;

import unnamed.BitmapFont;
import unnamed.ClickListener;
import unnamed.GuiAssets;
import unnamed.PasswordRenderer;
import unnamed.PipeCursorRenderer;
import unnamed.TextFieldCursorRenderer;
import unnamed.ToggleKeyListener;
import unnamed.ValueProvider;

public class TextField extends Element implements ToggleKeyListener, ValueProvider<String> {
	private final Font font;
	private final StringBuilder textBuffer = new StringBuilder();
	private int cursorPosition;
	/**
	 * A negative value means the text has no length limit.
	 */
	private int maxChars = -1;
	private boolean focused;
	private boolean cursorVisible;
	private long lastMoveTime;
	private Predicate<Character> charFilter;
	private final List<ClickListener<TextField>> textListeners = new ArrayList<>(0);
	/**
	 * null means the String must be rebuilt from textBuffer on the next getText call.
	 */
	private String cachedText = null;
	private final Renderable renderer;
	private final boolean masked;
	private final Renderable plainRenderer = new TextFieldCursorRenderer(this),
			maskedRenderer = new PasswordRenderer(this),
			bareRenderer = new PipeCursorRenderer(this);

	public TextField(Font font) {
		this(font, false);
	}

	public TextField(Font font, boolean masked) {
		this.font = font;
		this.masked = masked;
		// The renderer fields are initialized before this body runs, so one of them can be picked
		// here: masked fields get the password renderer, bitmap fonts the cursor renderer, and any
		// other font the pipe cursor renderer.
		this.renderer = masked ? maskedRenderer : font instanceof BitmapFont ? plainRenderer : bareRenderer;
		// The field is 10 pixels taller than one line of the font.
		setHeight(font.getLineHeight() + 10);
		setSprite(GuiAssets.textBox);
	}

	@Override
	public void doLogic() {
		super.doLogic();
		// The cursor blinks in 500 ms phases counted from the last cursor move: at 300 ms the
		// quotient is 0 and the cursor shows, at 750 ms it is 1 and the cursor hides.
		cursorVisible = (System.currentTimeMillis() - lastMoveTime) / 500 % 2 == 0;
	}

	@Override
	public String getValue() {
		return getText();
	}

	@API
	public String getText() {
		if (cachedText == null) cachedText = textBuffer.toString();
		return cachedText;
	}

	@API
	public TextField insertText(CharSequence text) {
		// Each character is inserted at the cursor or skipped if the filter rejects it. Insertion
		// stops at maxChars, or when the rendered text would be wider than the field minus 20, in
		// which case the last character is taken out again.
		for (int i = 0; i < text.length(); ++i) {
			final char c = text.charAt(i);
			if (maxChars >= 0 && textBuffer.length() >= maxChars) break;
			if (charFilter != null && !charFilter.test(c)) continue;
			textBuffer.insert(cursorPosition++, c);
			if (font.getLength(textBuffer) > getWidth() - 20) {
				textBuffer.deleteCharAt(--cursorPosition);
				break;
			}
		}
		updateText();
		return this;
	}

	@API
	public void movePosition(int delta) {
		this.cursorPosition += delta;
		this.lastMoveTime = System.currentTimeMillis();
	}

	@Override
	public boolean onKeyDown(int keyCode, char keyChar, KeyboardState keyState) {
		if (!enabled) return false;
		if (keyState.isControlDown()) switch (keyCode) {
			case Keyboard.KEY_C:
				// Masked fields copy one asterisk per character instead of the real text.
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(masked ? new String(ArrayUtils.createCharArray(textBuffer.length(), '*')) : textBuffer.toString()), null);
				return true;
			case Keyboard.KEY_V:
				try {
					// Pasted text is trimmed and goes through insertText, so the filter, length
					// and width limits apply to it.
					insertText(((String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)).trim());
					updateText();
				} catch (HeadlessException | UnsupportedFlavorException | IOException e) {
					Loop.message("Failed to read clipboard: " + e.getMessage());
					Log.severe("Failed to read clipboard: ", e);
				}
				return true;
		}
		else {
			// Printable characters (code 32 and up) are consumed even when the length limit or the
			// filter rejects them.
			if (keyChar >= 32) {
				if (maxChars < 0 || textBuffer.length() < maxChars) {
					if (charFilter == null || charFilter.test(keyChar)) {
						textBuffer.insert(cursorPosition++, keyChar);
						if (font.getLength(textBuffer) > getWidth() - 20) textBuffer.deleteCharAt(--cursorPosition);
						updateText();
					}
				}
				return true;
			}
			switch (keyCode) {
				case Keyboard.KEY_BACK:
					if (cursorPosition > 0) {
						// The cursor moves left first, so the character before the old cursor is
						// the one deleted.
						movePosition(-1);
						textBuffer.deleteCharAt(cursorPosition);
						updateText();
					}
					return true;
				case Keyboard.KEY_DELETE:
					if (cursorPosition < textBuffer.length()) {
						textBuffer.deleteCharAt(cursorPosition);
						// A zero move only restarts the blink phase.
						movePosition(0);
						updateText();
					}
					return true;
				case Keyboard.KEY_LEFT:
					if (cursorPosition > 0) movePosition(-1);
					return true;
				case Keyboard.KEY_RIGHT:
					if (cursorPosition < textBuffer.length()) movePosition(1);
					return true;
			}
		}
		return false;
	}

	@Override
	public boolean onLeftClick(int mouseX, int mouseY) {
		requestFocus();
		lastMoveTime = System.currentTimeMillis();
		super.onLeftClick(mouseX, mouseY);
		return true;
	}

	@Override
	public void render() {
		if (!visible) return;
		super.render();
		// && binds tighter than ||, so non-empty text is always drawn, while an empty field draws
		// only when it is enabled and in the visible blink phase; disabled fields are drawn grey.
		if (textBuffer.length() > 0 || cursorVisible && enabled) {
			if (!enabled) Draw.setColor(ReadableColor.GREY);
			else Draw.resetColor();
			renderer.render();
		}
	}

	@API
	public TextField setCharFilter(Predicate<Character> filter) {
		this.charFilter = filter;
		return this;
	}

	public void requestFocus() {
		getKeyFocusHolder().setFocus(this);
	}

	@Override
	public void setChecked(boolean focused) {
		this.focused = focused;
	}

	@API
	public TextField setMaxChars(int maxChars) {
		this.maxChars = maxChars;
		return this;
	}

	@API
	public void setPosition(int pos) {
		// The position is not clamped to the buffer length.
		this.cursorPosition = pos;
		lastMoveTime = System.currentTimeMillis();
	}

	@API
	public TextField setText(String text) {
		// This bypasses maxChars, the filter and the width check, and puts the cursor at the end
		// of the text; null gives an empty field.
		textBuffer.setLength(0);
		if (text != null) textBuffer.append(text);
		cursorPosition = textBuffer.length();
		updateText();
		return this;
	}

	@Override
	public String toString() {
		return getText();
	}

	private void updateText() {
		// Without listeners only the cache is dropped. With listeners, getText may rebuild the
		// cache first, and the listeners run only when the cached string differs from the buffer.
		if (textListeners.isEmpty()) {
			if (cachedText != null && !Utils.equals(cachedText, textBuffer)) cachedText = null;
			return;
		}
		if (Utils.equals(getText(), textBuffer)) return;
		cachedText = textBuffer.toString();
		for (final ClickListener<TextField> e : textListeners)
			e.onChange(this);
	}

	public static boolean isFocused(TextField textField) {
		return textField.focused;
	}

	/**
	 * Returns the live builder, so changes made through it skip updateText and the cache.
	 */
	public static StringBuilder getTextBuffer(TextField textField) {
		return textField.textBuffer;
	}

	public static int getCursorPosition(TextField textField) {
		return textField.cursorPosition;
	}

	public static boolean isCursorVisible(TextField textField) {
		return textField.cursorVisible;
	}

	public static Font getFont(TextField textField) {
		return textField.font;
	}
}
