/*
 * Water tile type that owns one WaterEffect built from the water tile texture. It advances the
 * effect's animation in doLogic and draws each tile's hexagon with the shader bound. The texture
 * height is reported as both width and height, which matches WaterEffect's square check, and water
 * is never habitable.
 */
package unnamed;

import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;

import org.lwjgl.LWJGLException;

public class WaterTile implements LogicTileType{
	private final WaterEffect water;
	private final int tileSize;

	public WaterTile() throws LWJGLException{
		final Texture texture = Resources.getTexture("img/tiles/water");
		water = new WaterEffect(texture, 450);
		tileSize = texture.getTextureHeight();
	}

	@Override
	public void doLogic(){
		water.doLogic();
	}

	@Override
	public String getName(){
		return "water";
	}

	@Override
	public int getTexHeight(){
		return tileSize;
	}

	@Override
	public int getTexWidth(){
		return tileSize;
	}

	@Override
	public boolean isHabitale(){
		return false;
	}

	@Override
	public void render(final Tile tile){
		final HexGeometry layout = tile.hexMap.layout;
		water.bind();
		// The same scale, the hex width divided by the texture size, is passed for both axes, and
		// the tile's own texture offsets shift where the water is sampled.
		layout.drawHexagon(tile.centerX, tile.centerY, layout.width / tileSize, layout.width / tileSize, tile.texOffsetX, tile.texOffsetY);
		water.unbind();
	}
}
