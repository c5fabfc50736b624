/*
 * Draws each point list as a closed 1-pixel line loop with texturing off. xs[i] and ys[i] must be
 * equally long, and the loop joins the last point back to point 0.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

import de.aldarel.opengl.Draw;

import org.lwjgl.util.Renderable;

/**
 * Generic line renderer.
 *
 * @see LineLayer
 */
class LineRenderer implements Renderable{
	final LineLayer layer;
	private final float[][] xs, ys;

	LineRenderer(final LineLayer layer, final float[][] xs, final float[][] ys){
		this.layer = layer;
		this.xs = xs;
		this.ys = ys;
	}

	@Override
	public void render(){
		Draw.disableTexture();
		Draw.setLineWidth(1);
		for(int i = 0; i < xs.length; i++){
			glBegin(GL_LINE_LOOP);
			for(int j = 0; j < xs[i].length; j++){
				glVertex2f(xs[i][j], ys[i][j]);
			}
			glEnd();
		}
	}
}
