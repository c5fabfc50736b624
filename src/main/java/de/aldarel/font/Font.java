package de.aldarel.font;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableList;

import de.aldarel.API;
import de.aldarel.gui.Alignment;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.lwjgl.opengl.GL11;

import unnamed.RenderTarget;
import unnamed.TextCacheLoader;
import unnamed.TextTexture;

public abstract class Font {

    protected static final RenderTarget batch = new RenderTarget();
    /**
     * Characters after which findWrapIndex may break a line.
     */
    protected static final Set<Character> wordSeparators = new HashSet<>(Arrays.asList(' ', ',', '.', '!', '\n', '\r'));

    /**
     * Cache used to store pre-rendered text. An evicted texture is deleted once nothing holds it
     *
     * @see #getText(java.lang.String)
     */
    private final LoadingCache<List<String>, TextTexture> textCache = CacheBuilder.newBuilder().maximumSize(1000).build(new TextCacheLoader(this));

    /**
     * Actual texture representing the font (use this for rendering of a font).
     *
     */
    public final Texture texture;

    protected final int spacing;
    private final int lineHeight;

    public Font(Texture texture, int spacing, int lineHeight) {
        this.texture = texture;
        this.spacing = spacing;
        this.lineHeight = lineHeight;
    }

    public abstract List<String> wrap(String text, int maxLineWidth);

    @API
    public void draw(int x, int y, CharSequence text) {
        drawText((float) x, (float) y, text, 1f);
    }

    /**
     * Draws the given string at the defined coordinate.
     *
     * @param x
     * The x coordinate of the draw point (in screen space)
     * @param y
     * The y coordinate of the text's alignment
     * @param text
     * The string this method should render
     * @param align
     * Defines where the text should be pinned.
     */
    @API
    public void draw(int x, int y, CharSequence text, Alignment align) {
        // The x offset is width times (0.5 + modX * 0.5). With width 100, modX -1 gives x, 0 gives
        // x - 50 and 1 gives x - 100; y is handled the same way.
        drawText(x - getWidth(text) * (0.5f + align.getModX() * 0.5f), y - getLineHeight() * (0.5f + align.getModY() * 0.5f), text, 1f);
    }

    @API
    public void draw(int x, int y, CharSequence text, Alignment align, float scale) {
        // Unlike the unscaled overload, a negative modX leaves x unshifted. Both offsets are
        // multiplied by scale.
        drawText(x - (align.getModX() >= 0 ? getWidth(text) * ((align.getModX() + 1) * 0.5f) * scale : 0), y
                - getLineHeight() * ((align.getModY() + 1) * 0.5f) * scale, text, scale);
    }

    /**
     * Draws the given text starting at the given x and y but wrapping and linebreaking if {@code lineLength} is reached.
     *
     * @see #draw(int, int, java.lang.CharSequence)
     */
    @API
    public void draw(int x, int y, String text, int lineLength) {
        int line = 0;
        // Lines are lineHeight apart, unscaled. lineLength is handed to wrap as its maximum line
        // width.
        for ( String ln : wrap(text, lineLength) )
            draw(x, y + line++ * getLineHeight(), ln);
    }

    public void drawText(int x, int y, CharSequence text) {
        drawText(x, y, text, 1f);
    }

    public void drawText(int x, int y, CharSequence text, float scale) {
        // Centres the text on x and y. With width 80, line height 16 and scale 2, drawing starts
        // at x - 80 and y - 16.
        drawText(x - getWidth(text) * scale * 0.5f, y - getLineHeight() * scale * 0.5f, text, scale);
    }

    public abstract int getLength(CharSequence text);

    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * Returns a cached {@link TextTexture} representing the given text.
     * Does no wrapping or line breaking.
     *
     * @see #getWrappedText(String, int)
     */
    @API
    public TextTexture getText(String text) {
        // The key is a one-line list, so a wrapped text that produces exactly [text] shares this
        // cache entry.
        return textCache.getUnchecked(ImmutableList.of(text));
    }

    /**
     * Wraps with caching.
     *
     * @see #wrap(String, int)
     */
    public TextTexture getWrappedText(String text, int maxLineWidth) {
        return textCache.getUnchecked(wrap(text, maxLineWidth));
    }

    /**
     * Creates a renderable RGBA texture containing the given lines.
     */
    @API
    public TextTexture createText(List<String> text) {
        //limit the longest possible texture
        int width = Math.min(maxWidth(text), 2048);
        // text must hold at least one line. All lines but the last take lineHeight each, plus the
        // last line's own height. Three lines at lineHeight 16 with a last height of 12 give 44.
        int height = Math.min((text.size() - 1) * lineHeight + getHeight(text.get(text.size() - 1)), 2048);

        //make even number texture
        if ( width % 2 != 0 ) ++width;
        // Odd sizes are rounded up, so 45 becomes 46. The 2048 cap is even, so it is never
        // exceeded.
        if ( height % 2 != 0 ) ++height;

        TextTexture tex = new TextTexture(width, height, text.get(0), this);

        tex.upload(GL11.GL_RGBA);

        // Additive blending onto the freshly uploaded texture.
        Draw.setBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
        Draw.resetColor();

        batch.begin(tex);
        int line = 0;
        for ( String s : text )
            renderText(-1, -1 + (float) line++ * lineHeight / tex.getTextureHeight() * 2, s, 2f / tex.getTextureWidth(), 2f / tex.getTextureHeight());
        batch.end();
        return tex;
    }

    /**
     * Renders the text at the given position with the given horizontal and vertical scale.
     */
    public abstract void renderText(float x, float y, CharSequence s, float xScale, float yScale);

    /**
     * Return the maximum height of a text piece.
     * <p/>
     * Each line advances {@link #getLineHeight()} pixels.
     */
    public abstract int getHeight(CharSequence s);

    public abstract int getWidth(CharSequence s);

    private void drawText(float x, float y, CharSequence text, float scale) {
        renderText(x, y, text, scale, scale);
    }

    private int maxWidth(List<String> text) {
        int width = 0;
        for ( String line : text )
            width = Math.max(width, getWidth(line));
        return width;
    }

    public static int findWrapIndex(CharSequence text, int offset, int lineLength) {
        // When the rest of the text fits, including an exact fit, the remaining length is
        // returned.
        if ( offset + lineLength >= text.length() ) return text.length() - offset;

        int index = lineLength;

        // Steps back to just after the last separator in range, leaving the separator on this
        // line. For "hello world" at offset 0 with lineLength 8 the result is 6.
        while (index > 0 && !wordSeparators.contains(text.charAt(offset + index - 1)))
            --index;

        // Without a separator the line is cut hard at lineLength. A lineLength of 0 returns 0.
        return index > 0 ? index : lineLength;
    }
}
