package de.aldarel.gui;

import de.aldarel.API;

/**
 * All possible alignments of an {@link Element}.
 */
@API
public enum Alignment
{
    /**
     * Each constant holds a factor per axis: -1 toward smaller coordinates (left or top), 0
     * centered, 1 toward larger ones. Callers multiply half the free space by it, so the sign
     * picks the side.
     */
    LEFT_TOP(-1, -1),
    LEFT_MIDDLE(-1, 0),
    LEFT_BOTTOM(-1, 1),
    CENTER_TOP(0, -1),
    CENTER_MIDDLE(0, 0),
    CENTER_BOTTOM(0, 1),
    RIGHT_TOP(1, -1),
    RIGHT_MIDDLE(1, 0),
    RIGHT_BOTTOM(1, 1);

    /**
     * Aligns an element to the left
     */
    @API
    public static final Alignment LEFT = LEFT_MIDDLE;

    /**
     * Aligns an element to the right
     */
    @API
    public static final Alignment RIGHT = RIGHT_MIDDLE;

    /**
     * Aligns an element to the top
     */
    @API
    public static final Alignment TOP = CENTER_TOP;

    /**
     * Aligns an element to the bottom
     */
    @API
    public static final Alignment BOTTOM = CENTER_BOTTOM;

    /**
     * Aligns an element to the center
     */
    @API
    public static final Alignment CENTER = CENTER_MIDDLE;

    /**
     * Aligns an element to the middle
     */
    @API
    public static final Alignment MIDDLE = CENTER_MIDDLE;

    /**
     * Returns the alignment along the x axis (-1, 0, 1)
     */
    public int getModX()
    {
        return modX;
    }

    /**
     * Returns the alignment along the y axis (-1, 0, 1)
     */
    public int getModY()
    {
        return modY;
    }

    private final int modX;
    private final int modY;

    /**
     * The factors are only ever -1, 0 or 1, so the offsets computed from them never exceed half
     * the free space.
     */
    private Alignment(final int modX, final int modY)
    {
        this.modX = modX;
        this.modY = modY;
    }
}
