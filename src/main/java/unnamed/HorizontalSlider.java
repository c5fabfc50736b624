/*
 * Horizontal slider drawn as two mirrored end arrows, a stretched middle bar and a handle, all
 * centred on the element position. The track length is recomputed whenever the sprite is marked
 * dirty. Clicks and moves are turned into offsets from the centre before they go to the base
 * class.
 */
package unnamed;

import de.aldarel.gui.Element;
import de.aldarel.opengl.Draw;

public final class HorizontalSlider extends AbstractSlider {

    public HorizontalSlider(final int maxValue) {
        super(maxValue);
        // Calls the base setHeight because this class's override throws, which fixes the height at
        // 10.
        super.setHeight(10);
        setWidth(200);
    }

    @Override
    public void markSpriteDirty() {
        super.markSpriteDirty();
        // Example: a width of 200 with a 20-pixel handle and 10-pixel arrows leaves 200 - 20 - 20
        // - 20 = 140 pixels of track.
        trackLength = getWidth() - handleTexture.getImageWidth() - trackEndTexture.getImageWidth() * 2 - 20;
        updateHandlePosition();
    }

    @Override
    public void onMove(final int x, final int y) {
        dragTo(x - getAbsoluteX());
    }

    @Override
    public boolean onLeftClick(final int x, final int y) {
        pressAt(x - getAbsoluteX());
        super.onLeftClick(x, y);
        return true;
    }

    @Override
    public void render() {
        if (visible) {
            super.render();
            final int xPos = Math.round(getAbsoluteX());
            final int yPos = Math.round(getAbsoluteY());
            Draw.drawSprite(
                    trackEndTexture,
                    xPos - getWidth() / 2 + trackEndTexture.getImageWidth() / 2 + 10,
                    yPos,
                    -trackEndTexture.getImageWidth(),
                    trackEndTexture.getImageHeight());
            Draw.drawSprite(trackEndTexture, xPos + getWidth() / 2 - trackEndTexture.getImageWidth() / 2 - 10, yPos);
            Draw.drawSprite(trackMidTexture, xPos, yPos, trackLength, trackMidTexture.getImageHeight());
            Draw.drawSprite(handleTexture, xPos - trackLength / 2 + handleX, yPos);
        }
    }

    @Override
    public Element setHeight(final int height) {
        throw new UnsupportedOperationException();
    }

}
