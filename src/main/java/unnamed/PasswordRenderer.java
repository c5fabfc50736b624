/*
 * Draws a text field's contents as asterisks, one per character, with a cursor slot while the
 * field is enabled and focused.
 */
package unnamed;

import de.aldarel.gui.TextField;

import java.util.Arrays;

import org.lwjgl.util.Renderable;

public class PasswordRenderer implements Renderable
{
	private char[] maskChars;
	final TextField field;

	public PasswordRenderer(final TextField field)
	{
		this.field = field;
		maskChars = new char[0];
	}

	@Override
	public void render()
	{
		if (field.enabled && TextField.isFocused(field))
		{
			// The extra slot holds the cursor: text "abc" with the cursor at 1 draws "*_**", or "*
			// **" while the blink hides it.
			if (maskChars.length != TextField.getTextBuffer(field).length() + 1) maskChars = new char[TextField.getTextBuffer(field).length() + 1];
			Arrays.fill(maskChars, '*');
			maskChars[TextField.getCursorPosition(field)] = TextField.isCursorVisible(field) ? '_' : ' ';
			TextField.getFont(field).draw((int)field.getAbsoluteX() - field.getWidth() / 2 + 10, (int)field.getAbsoluteY() - TextField.getFont(field).getLineHeight() / 2, new String(maskChars));
		}
		else
		{
			// Unfocused arrays hold only asterisks, so they are refilled only when the length
			// changes.
			if (maskChars.length != TextField.getTextBuffer(field).length())
			{
				maskChars = new char[TextField.getTextBuffer(field).length()];
				Arrays.fill(maskChars, '*');
			}
			TextField.getFont(field).draw((int)field.getAbsoluteX() - field.getWidth() / 2 + 10, (int)field.getAbsoluteY() - TextField.getFont(field).getLineHeight() / 2, new String(maskChars));
		}
	}
}
