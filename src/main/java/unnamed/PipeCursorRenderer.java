/*
 * Draws a text field's text with a '|' at the cursor while the field is enabled and focused and
 * the cursor is visible; otherwise it draws the plain text.
 */
package unnamed;

import de.aldarel.gui.TextField;

import org.lwjgl.util.Renderable;

public class PipeCursorRenderer implements Renderable
{
	final TextField field;

	public PipeCursorRenderer(final TextField field)
	{
		this.field = field;
	}

	@Override
	public void render()
	{
		if (field.enabled && TextField.isFocused(field) && TextField.isCursorVisible(field))
		{
			// The pipe goes into the field's own buffer and is removed at the same index after
			// drawing, which leaves the text unchanged.
			TextField.getTextBuffer(field).insert(TextField.getCursorPosition(field), '|');
			TextField.getFont(field).draw((int)field.getAbsoluteX() - field.getWidth() / 2 + 10, (int)field.getAbsoluteY() - TextField.getFont(field).getLineHeight() / 2, TextField.getTextBuffer(field));
			TextField.getTextBuffer(field).deleteCharAt(TextField.getCursorPosition(field));
		}
		else
			TextField.getFont(field).draw((int)field.getAbsoluteX() - field.getWidth() / 2 + 10, (int)field.getAbsoluteY() - TextField.getFont(field).getLineHeight() / 2, TextField.getTextBuffer(field));
	}
}
