/*
 * Draws a pulsing red outline around one map tile and a short line leading outward from a dialog's
 * edge, which links the dialog to that tile. The outline is drawn in scrolled map space and the
 * line in screen space.
 */
package unnamed;

import de.aldarel.gui.Dialog;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.opengl.Draw;
import de.aldarel.utils.numbers.AlternatingInt;
import de.aldarel.utils.numbers.IntNumber;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.Renderable;

public class DialogOutline implements Renderable
{
	final GameLoop loop;
	private final Dialog dialog;
	private final Renderable tileRenderer;
	private final int offsetX, offsetY;
	private final IntNumber alpha;

	public DialogOutline(final GameLoop loop, final Tile tile, final Dialog dialog, final int offsetX, final int offsetY)
	{
		this.loop = loop;
		this.dialog = dialog;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		tileRenderer = RenderMode.LINES.create(tile);
		alpha = new AlternatingInt(0, 255, 5, 255);
	}

	@Override
	public void render()
	{
		alpha.next();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPushMatrix();
		// Shifts by the negative map scroll so the outline stays on its tile; the push and pop
		// around it restore screen space for the dialog line.
		GL11.glTranslatef(-loop.getMap().getPixelOffsetX(), -loop.getMap().getPixelOffsetY(), 0);
		Draw.setColor(ReadableColor.RED, (byte) alpha.get());
		tileRenderer.render();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPopMatrix();
		Draw.setLineWidth(3);
		// line from the dialog's edge towards the highlighted tile
		GL11.glBegin(GL11.GL_LINES);
		// With offsetX 1, offsetY 0 and a 200-pixel-wide dialog, the line runs from x-100 to x-150
		// at y, reaching 50 pixels outward on the side opposite the offset.
		GL11.glVertex2f(dialog.getX() + dialog.getWidth() / 2 * -offsetX, dialog.getY() + dialog.getHeight() / 2 * -offsetY);
		GL11.glVertex2f(dialog.getX() + (dialog.getWidth() / 2 + 50) * -offsetX, dialog.getY() + (dialog.getHeight() / 2 + 50) * -offsetY);
		GL11.glEnd();
	}
}
