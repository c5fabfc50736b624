/*
 * Builds a drawable for traced outline lists from the config, the hex geometry and the origin
 * coordinates.
 */
package unnamed;

import java.util.List;

import org.lwjgl.util.Renderable;

public interface OutlineRendererFactory{
	Renderable createRenderable(GameConfig config, List<List<BorderStep>> outlines, HexGeometry hex, int originX, int originY);
}
