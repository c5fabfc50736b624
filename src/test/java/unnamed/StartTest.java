/*
 * Starts from the first loop the game set up, runs one frame of it and checks that a key press
 * moves on to the main menu, which must then run and draw a frame too.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import de.aldarel.mycelium.Mycelium;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class StartTest
{
	@Test
	void splashesHandOnToTheMainMenu() throws Exception
	{
		final Mycelium game = TestGame.get();
		assertInstanceOf(SplashLoop.class, TestGame.firstLoop);
		game.setLoop(TestGame.firstLoop);
		game.loop.doLogic();
		game.loop.render();
		// One logo: any key ends the last splash
		game.loop.keyEventManager.dispatchKeyEvent(Keyboard.KEY_SPACE, ' ', true);
		assertInstanceOf(MainMenuLoop.class, game.loop);
		game.loop.doLogic();
		game.loop.render();
	}
}
