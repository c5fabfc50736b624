package unnamed;

import de.aldarel.RenderManager;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.util.Renderable;

/**
 * This class renders an overlay image just like a cursor image.
 *
 * @see Mouse
 */
public class CursorRenderer implements Renderable {

  private final Texture cursorTexture = Resources.getTexture("img/cursor");

  @Override
  public void render() {
    Draw.resetColor();
    Draw.setAlphaBlend();
    // LWJGL counts mouse Y from the bottom, so it is flipped against the display height. Half the
    // texture size is added on both axes.
    Draw.drawSprite(this.cursorTexture, Mouse.getX() + this.cursorTexture.getImageWidth() / 2,
                    Display.getHeight() - Mouse.getY() + this.cursorTexture.getImageHeight() / 2);
  }

  /**
   * Hides the cursor and replaces it with the mycelium cursor
   */
  public static void register() {
    // Grabbing hides the system pointer, so this overlay is the only cursor shown.
    Mouse.setGrabbed(true);
    Mouse.setClipMouseCoordinatesToWindow(true);
    RenderManager.registerGlobally(new CursorRenderer(), "cursor", 3000);
  }

}
