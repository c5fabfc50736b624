/*
 * Key listener that ends its loop on any key press and reports the key as handled.
 */
package unnamed;

import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.loop.Loop;

public class SkipKeyListener implements KeyDownListener
{
	final Loop loop;

	public SkipKeyListener(Loop loop)
	{
		this.loop = loop;
	}

	@Override
	public boolean onKeyDown(int keyCode, char character, KeyboardState keyboardState)
	{
		loop.exit();
		return true;
	}
}
