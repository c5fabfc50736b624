/*
 * Tile type drawn with one texture set to repeat; the texture is loaded in the constructor, so the
 * two shared constants load theirs when the class is first initialised.
 */
package unnamed;

import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.mycelium.tiles.TileType;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;

import org.lwjgl.opengl.GL11;

/**
 * A tile type drawn with a static repeated texture.
 */
public class DefaultTileType implements TileType
{
	public static final DefaultTileType DIRT = new DefaultTileType("dirt", "img/tiles/dirt", true);
	public static final DefaultTileType WATER = new DefaultTileType("water", "img/tiles/water", false);

	private final String name;
	private final Texture texture;
	private final boolean habitable;

	public DefaultTileType(final String name, final String texturePath, final boolean habitable)
	{
		this.name = name;
		// setWrap returns the texture itself, so the wrapped texture is what gets kept.
		texture = Resources.getTexture(texturePath).setWrap(GL11.GL_REPEAT);
		this.habitable = habitable;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public int getTexHeight()
	{
		return texture.getTextureHeight();
	}

	@Override
	public int getTexWidth()
	{
		return texture.getTextureWidth();
	}

	@Override
	public boolean isHabitale()
	{
		return habitable;
	}

	/**
	 * Draws the tile with its texture; the colour set by the caller (owner tint) is kept.
	 */
	@Override
	public void render(final Tile tile)
	{
		final HexGeometry layout = tile.hexMap.layout;
		// The texture must be bound before the hexagon is drawn, otherwise the previously bound
		// one would be used.
		Draw.bindTexture(texture.getId());
		// Texture scale is the hexagon width over the texture size, so a width of 256 over a
		// 128-pixel texture gives 2; the tile's own texture offsets are passed through.
		layout.drawHexagon(tile.centerX, tile.centerY, layout.width / getTexWidth(), layout.width / getTexHeight(), tile.texOffsetX, tile.texOffsetY);
	}
}
