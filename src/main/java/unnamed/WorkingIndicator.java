/*
 * Shows a rotating sprite near the bottom-right corner, with one text line per background task,
 * while any task is registered. Tasks are keyed by an arbitrary object. Names are kept as plain
 * text and turned into textures only in render, on the drawing thread. A rename clears the cached
 * texture so that the next render rebuilds it.
 */
package unnamed;

import de.aldarel.font.Font;
import de.aldarel.loop.WorkingVisualization;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;
import de.aldarel.sprites.RotatedSprite;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.lwjgl.opengl.Display;

/**
 * Indicates that background tasks are being done.
 *
 */
public class WorkingIndicator implements WorkingVisualization {

    private final RotatedSprite rotor;

    private final Font font = Resources.getFont(null);

    // Background threads add and remove their tasks while this one draws them
    private final Map<Object, WorkingTask> tasks = new ConcurrentHashMap<Object, WorkingTask>();

    private int frame;

    public WorkingIndicator(final Texture rotor) {
        this.rotor = SpriteFactory.createRotatedSprite(
                rotor, Display.getWidth() - 70, Display.getHeight() - 70, rotor.getWidthForSize(100), rotor.getHeightForSize(100), 0);
    }

    @Override
    public void addTask(final Object task, final String name) {
        tasks.put(task, new WorkingTask(name));
    }

    @Override
    public void doLogic() {
        if (tasks.size() > 0) {
            // Steps through six 60-degree angles, one step every five ticks: frame 5 gives 60, and
            // frame 30 wraps back to 0.
            rotor.setRotation(++frame / 5 % 6 * 60);
        }
    }

    @Override
    public void removeTask(final Object task) {
        tasks.remove(task);
    }

    @Override
    public void renameTask(final Object task, final String name) {
        final WorkingTask entry = tasks.get(task);
        if (entry != null) {
            entry.setText(name);
        }
    }

    @Override
    public void render() {
        for (final WorkingTask entry : tasks.values()) {
            if (entry.text != null && entry.renderedText == null) {
                entry.renderedText = font.getText(entry.text);
            }
        }
        if (tasks.size() > 0) {
            Draw.setAlphaBlend();
            Draw.resetColor();
            rotor.draw();
            int row = 0;
            for (final WorkingTask entry : tasks.values()) {
                if (entry.renderedText != null) {
                    // Each text ends 150 pixels from the right edge. The first row starts 120
                    // pixels from the bottom, and each later row is offset by one text height.
                    Draw.drawSprite(
                            entry.renderedText,
                            Display.getWidth() - 150 - entry.renderedText.getImageWidth(),
                            Display.getHeight() - 120 + row++ * entry.renderedText.getImageHeight());
                }
            }
        }
    }

}
