/*
 * Loop that plays a queue of splashes and then replaces itself with the loop built by the factory.
 * The constructor hands the splashes to a SplashSequence. The sequence is ticked as registered
 * logic and also serves as the global key listener and left-click action, so any key or click
 * skips ahead. When the sequence runs out it calls exit, which asks the factory for the next loop.
 */
package unnamed;

import de.aldarel.Application;
import de.aldarel.loop.Loop;
import de.aldarel.resources.Resources;
import de.aldarel.utils.Utils;
import de.aldarel.utils.factories.ParametrizedFactory;
import de.aldarel.utils.logging.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lwjgl.opengl.Display;

public class SplashLoop<T extends Application<? extends ApplicationConfig>> extends Loop<T>
{
	private final ParametrizedFactory<Loop<T>, SplashLoop<T>> factory;

	public SplashLoop(T application, ParametrizedFactory<Loop<T>, SplashLoop<T>> factory, Collection<Splash> splashes)
	{
		super(application);
		// At least one splash is required, because SplashSequence takes its first splash at once.
		if (splashes == null || splashes.size() == 0)
		{
			throw new IllegalArgumentException("Must provide at least one splash");
		}
		this.factory = factory;
		final SplashSequence splashSequence = new SplashSequence(this, splashes);
		registerWithDefaults(splashSequence, "intro");
		keyEventManager.addGlobalKeyDownListener(splashSequence);
		gui.setLeftClickAction(splashSequence);
	}

	public SplashLoop(T application, ParametrizedFactory<Loop<T>, SplashLoop<T>> factory, List<String> splashTextures)
	{
		this(application, factory, createSplashes(splashTextures));
	}

	@Override
	public void exit()
	{
		try
		{
			// The factory receives this loop and returns the one that follows it.
			application.setLoop(factory.create(this));
		}
		catch (Throwable e)
		{
			// Any failure, errors included, ends the application after a message box, since no
			// next loop exists to continue with.
			Log.severe("Failed to create post intro loop: ", e);
			Utils.errorMessageBox("Failed to create post intro loop: ", e);
			application.requestExit();
		}
	}

	private static List<Splash> createSplashes(List<String> splashTextures)
	{
		// One fading splash per texture, separated by short pauses
		final List<Splash> splashes = new ArrayList<Splash>(splashTextures.size() * 2 - 1);
		// Capacity 2n-1 fits n fades and n-1 pauses, so three textures give fade, pause, fade,
		// pause, fade. An empty list asks for capacity -1, and ArrayList throws
		// IllegalArgumentException before the constructor's own check.
		for (int i = 0; i < splashTextures.size(); ++i)
		{
			// Each sprite is centred on the display and fades over 240 ticks.
			splashes.add(new FadeSplash(
					SpriteFactory.createSprite(Resources.getTexture(splashTextures.get(i)), Display.getWidth() / 2, Display.getHeight() / 2), 240));
			if (i < splashTextures.size() - 1)
			{
				// There is no pause after the last texture, so the loop exits right after the
				// final fade.
				splashes.add(new PauseSplash(20));
			}
		}
		return splashes;
	}
}
