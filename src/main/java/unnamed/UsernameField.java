/*
 * Login text field where Enter moves focus to the password field instead of submitting.
 */
package unnamed;

import de.aldarel.font.Font;
import de.aldarel.gui.TextField;
import de.aldarel.keyboard.KeyboardState;

import org.lwjgl.input.Keyboard;

class UsernameField extends TextField
{
	final LoginLoop screen;

	UsernameField(LoginLoop screen, Font font)
	{
		super(font);
		this.screen = screen;
	}

	@Override
	public boolean onKeyDown(int keyCode, char character, KeyboardState keyboardState)
	{
		// Only Enter is intercepted; other keys edit the text as usual.
		if (keyCode == Keyboard.KEY_RETURN)
		{
			screen.gui.setFocus(screen.passwordField);
			return true;
		}
		return super.onKeyDown(keyCode, character, keyboardState);
	}
}
