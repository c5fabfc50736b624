/*
 * For each hexagon h and entry e, emits two quads. Both share points 0 and 1 at the given alpha
 * and fade to zero alpha at points 2 and 3 or at points 4 and 5. All hexagons go into one GL_QUADS
 * batch, so each entry must hold six points.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

import de.aldarel.opengl.Draw;

import org.lwjgl.util.Renderable;

/**
 * Generic hexagon renderer with gradient alpha at hexagon edges.
 *
 * @see HexLayer
 */
class HexRenderer implements Renderable{
	final HexLayer layer;
	private final byte alpha;
	private final float[][][] xs, ys;

	HexRenderer(final HexLayer layer, final float[][][] xs, final byte alpha, final float[][][] ys){
		this.layer = layer;
		this.xs = xs;
		this.alpha = alpha;
		this.ys = ys;
	}

	@Override
	public void render(){
		Draw.disableTexture();
		Draw.setLineWidth(1);
		glBegin(GL_QUADS);
		for(int h = 0; h < xs.length; h++){
			for(int e = 0; e < xs[h].length; e++){
				Draw.setAlpha(alpha);
				glVertex2f(xs[h][e][0], ys[h][e][0]);
				glVertex2f(xs[h][e][1], ys[h][e][1]);
				Draw.setAlpha((byte)0);
				glVertex2f(xs[h][e][2], ys[h][e][2]);
				glVertex2f(xs[h][e][3], ys[h][e][3]);

				// The second quad reuses the same base points 0 and 1 but fades toward points 4
				// and 5 instead.
				Draw.setAlpha(alpha);
				glVertex2f(xs[h][e][0], ys[h][e][0]);
				glVertex2f(xs[h][e][1], ys[h][e][1]);
				Draw.setAlpha((byte)0);
				glVertex2f(xs[h][e][4], ys[h][e][4]);
				glVertex2f(xs[h][e][5], ys[h][e][5]);
			}
		}
		glEnd();
	}
}
