/*
 * Draws a text field's text with a cursor character at the cursor position while the field is
 * enabled and focused; otherwise it draws the plain text.
 */
package unnamed;

import de.aldarel.gui.TextField;

import org.lwjgl.util.Renderable;

public class TextFieldCursorRenderer implements Renderable
{
	final TextField field;

	public TextFieldCursorRenderer(final TextField field)
	{
		this.field = field;
	}

	@Override
	public void render()
	{
		if (field.enabled && TextField.isFocused(field))
		{
			// Puts '_' into the field's own buffer, or a space while the blink hides the cursor,
			// and removes it after drawing.
			TextField.getTextBuffer(field).insert(TextField.getCursorPosition(field), TextField.isCursorVisible(field) ? '_' : ' ');
			TextField.getFont(field).draw((int)field.getAbsoluteX() - field.getWidth() / 2 + 10, (int)field.getAbsoluteY() - TextField.getFont(field).getLineHeight() / 2, TextField.getTextBuffer(field));
			TextField.getTextBuffer(field).deleteCharAt(TextField.getCursorPosition(field));
		}
		else
			TextField.getFont(field).draw((int)field.getAbsoluteX() - field.getWidth() / 2 + 10, (int)field.getAbsoluteY() - TextField.getFont(field).getLineHeight() / 2, TextField.getTextBuffer(field));
	}
}
