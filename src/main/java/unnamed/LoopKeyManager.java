/*
 * Key dispatcher that sends key presses of an active loop to that loop's dialog handler instead of
 * the default listeners.
 */
package unnamed;

import de.aldarel.keyboard.KeyEventManager;
import de.aldarel.loop.Loop;

import org.lwjgl.input.Keyboard;

public class LoopKeyManager extends KeyEventManager
{
	final Loop loop;

	public LoopKeyManager(Loop loop)
	{
		this.loop = loop;
	}

	@Override
	public boolean dispatchKeyEvent(int keyCode, char keyChar, boolean keyDown)
	{
		// Inactive loops and the SysRq and F12 keys keep the default dispatch.
		if (!loop.active || keyCode == Keyboard.KEY_SYSRQ || keyCode == Keyboard.KEY_F12)
		{
			return super.dispatchKeyEvent(keyCode, keyChar, keyDown);
		}
		if (keyDown)
		{
			return Loop.getDialogHandler(loop).onKeyDown(keyCode, keyChar, keyboardState);
		}
		// Key releases in an active loop are not forwarded and are reported as unhandled.
		return false;
	}
}
