/*
 * A splash is logic plus rendering, and isFinished tells SplashSequence when to move on.
 */
package unnamed;

import de.aldarel.Logic;

import org.lwjgl.util.Renderable;

public interface Splash extends Logic, Renderable
{
	boolean isFinished();
}
