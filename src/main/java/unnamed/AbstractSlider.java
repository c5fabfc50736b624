/*
 * Base for a slider whose integer value runs from 0 to maxValue, with the handle drawn at pixel
 * offset handleX along a track of trackLength pixels. Subclasses set trackLength and pass pointer
 * offsets from the slider centre to pressAt and dragTo. setValue clamps the value and keeps
 * handleX in step. A click past either track end steps the value by one. A click beside the handle
 * jumps by a twentieth of the range. A click on the handle attaches the slider to the drag handler
 * so that later moves reach dragTo.
 */
package unnamed;

import de.aldarel.gui.Element;
import de.aldarel.opengl.Texture;
import de.aldarel.utils.IntMath;

public abstract class AbstractSlider extends Element implements SlotListener {

    /**
     * Gap between the handle and the pointer, taken when a drag starts, so the handle keeps its
     * place under the pointer instead of jumping to it.
     */
    private float dragOffset;

    protected int value;

    protected int handleX;

    protected int trackLength;

    protected final Texture handleTexture = GuiAssets.slider, trackEndTexture = GuiAssets.sliderArrow, trackMidTexture = GuiAssets.sliderBar;

    protected int maxValue;

    protected AbstractSlider(final int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public void onDetach() {
        updateHandlePosition();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(final int value) {
        final int newValue = IntMath.clamp(value, 0, maxValue);
        if (this.value != newValue) {
            this.value = newValue;
            updateHandlePosition();
        }
    }

    protected void pressAt(final float offsetX) {
        final float min = -trackLength / 2.0f;
        final float clickX = offsetX - min;
        if (clickX < -5.0f) {
            setValue(value - 1);
            updateHandlePosition();
        } else if (clickX > trackLength + 5) {
            setValue(value + 1);
            updateHandlePosition();
        } else if (clickX < handleX - (handleTexture.getImageWidth() / 2)) {
            // The step rounds up, so with maxValue 50 it is ceil(2.5) = 3, and any positive range
            // moves by at least 1.
            setValue(value - IntMath.ceil(maxValue / 20.0f));
            updateHandlePosition();
        } else if (clickX > handleX + (handleTexture.getImageWidth() / 2)) {
            setValue(value + IntMath.ceil(maxValue / 20.0f));
            updateHandlePosition();
        } else {
            dragOffset = handleX - clickX;
            getDragHandler().attach(this);
        }
    }

    /**
     * @param offsetX The x position relative to the slider's center.
     */
    public void dragTo(final float offsetX) {
        final float min = -trackLength / 2.0f;
        final float clickX = offsetX + dragOffset;
        setValue(Math.round(((clickX - min) / trackLength) * maxValue));
        // During a drag the handle follows the pointer pixel for pixel within the track, not the
        // rounded value.
        handleX = IntMath.clamp(Math.round(clickX - min), 0, trackLength);
    }

    protected void updateHandlePosition() {
        // Example: trackLength 100, value 3 and maxValue 10 give handleX 30.
        handleX = Math.round(trackLength * (value / (float) maxValue));
    }

}
