/*
 * Label that opens its URI in the system browser on a left click and draws a one-pixel line under
 * its text. If the browser cannot be opened, the error is shown as an on-screen message and
 * logged.
 */
package unnamed;

import de.aldarel.gui.Label;
import de.aldarel.loop.Loop;
import de.aldarel.opengl.Draw;
import de.aldarel.utils.Utils;

import java.io.IOException;
import java.net.URI;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Color;

public class LinkLabel extends Label {

    private final URI uri;

    public LinkLabel(String text, String uri) {
        // URI.create throws IllegalArgumentException for a malformed string.
        this(text, URI.create(uri));
    }

    public LinkLabel(String text, URI uri) {
        super(text);
        this.uri = uri;
        setTextColor(new Color(0, 120, 204));
    }

    @Override
    public boolean onLeftClick(int x, int y) {
        super.onLeftClick(x, y);
        try {
            Utils.openBrowser(uri);
        } catch (IOException e) {
            Loop.message("Failed to open browser: " + e.getMessage());
            de.aldarel.utils.logging.Log.severe("Failed to open browser", e);
        }
        return true;
    }

    @Override
    public void render() {
        if (visible) {
            super.render();
            Draw.setLineWidth(1);
            Draw.disableTexture();
            // The line sits half a font line height plus one pixel from the label's centre and
            // spans the rendered text width, centred on x.
            final int x = (int) getAbsoluteX(), y = (int) (getAbsoluteY()
                    + image.getFont().getLineHeight() / 2.0f + 1.0f);
            GL11.glBegin(GL11.GL_LINES);
            GL11.glVertex2f(x - (image.getImageWidth() / 2), y);
            GL11.glVertex2f(x + (image.getImageWidth() / 2), y);
            GL11.glEnd();
        }
    }
}
