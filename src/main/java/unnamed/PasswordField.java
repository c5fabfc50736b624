/*
 * Masked text field on the login form whose Enter key submits the login.
 */
package unnamed;

import de.aldarel.font.Font;
import de.aldarel.gui.TextField;
import de.aldarel.keyboard.KeyboardState;

import org.lwjgl.input.Keyboard;

class PasswordField extends TextField
{
	final LoginLoop screen;

	PasswordField(LoginLoop screen, Font font, boolean password)
	{
		super(font, password);
		this.screen = screen;
	}

	@Override
	public boolean onKeyDown(int keyCode, char chracter, KeyboardState keyboardState)
	{
		// Enter logs in with remember set, so a successful login stores the credentials. Every
		// other key goes to the normal text field handling.
		if (keyCode == Keyboard.KEY_RETURN)
		{
			screen.login(true);
			return true;
		}
		return super.onKeyDown(keyCode, chracter, keyboardState);
	}
}
