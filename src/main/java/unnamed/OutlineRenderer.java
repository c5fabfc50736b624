/*
 * Draws each outline as a closed line loop, 5 pixels wide at alpha 127 with texturing off. This is
 * the same as the first pass of FanOutlineRenderer, but without the fade.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

import de.aldarel.opengl.Draw;

import org.lwjgl.util.Renderable;

class OutlineRenderer implements Renderable{
	final OutlineLayer layer;
	private final float[][] xs, ys;

	OutlineRenderer(final OutlineLayer layer, final float[][] xs, final float[][] ys){
		this.layer = layer;
		this.xs = xs;
		this.ys = ys;
	}

	@Override
	public void render(){
		Draw.disableTexture();
		Draw.setAlpha((byte)127);
		Draw.setLineWidth(5);
		for(int i = 0; i < xs.length; i++){
			glBegin(GL_LINE_LOOP);
			for(int j = 0; j < xs[i].length; j++){
				glVertex2f(xs[i][j], ys[i][j]);
			}
			glEnd();
		}
	}
}
