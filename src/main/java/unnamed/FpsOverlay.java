/*
 * Shows an on-screen frame counter: the key-down listener flips a visibility flag, and the
 * renderer draws the current FPS stat near the top right only while that flag is set.
 */
package unnamed;

import de.aldarel.RenderManager;
import de.aldarel.keyboard.KeyDownListener;
import de.aldarel.keyboard.KeyEventManager;
import de.aldarel.keyboard.KeyboardState;
import de.aldarel.opengl.Draw;
import de.aldarel.resources.Resources;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.util.Renderable;

public class FpsOverlay implements KeyDownListener, Renderable {

  private boolean visible = false;

  @Override
  public boolean onKeyDown(final int key, final char c, final KeyboardState state) {
    this.visible = !this.visible;
    return true;
  }

  @Override
  public void render() {
    if (this.visible) {
      Draw.setAlphaBlend();
      Draw.resetColor();
      Resources.getFont(null).draw(Display.getWidth() - 200, 20, Stat.FPS.getValue() + " FPS");
    }
  }

  public static void register() {
    final FpsOverlay fpsOverlay = new FpsOverlay();
    // The same instance serves rendering and the F3 key, so both share one visibility flag; each
    // register() call creates a separate overlay.
    RenderManager.registerGlobally(fpsOverlay, "fps", 2000);
    KeyEventManager.registerGlobalKeyDownListener(Keyboard.KEY_F3, fpsOverlay);
  }

}
