/*
 * Draws each outline twice: first as a closed 5-pixel line loop at alpha 127, then as a triangle
 * strip that pairs each outline point with a far point of alpha zero, so the fill fades out away
 * from the line. Far points are indexed by j / stepCount, so each one serves stepCount consecutive
 * outline points; with stepCount 3, points 0 to 2 all use far point 0.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

import de.aldarel.opengl.Draw;

import org.lwjgl.util.Renderable;

/**
 * Outline renderer that fans out a fade-to-nothing effect from a central outline over a set number of points.
 */
class FanOutlineRenderer implements Renderable{
	final FanOutlineLayer layer;
	private final float[][] xs, ys;
	private final float[][] farXs, farYs;
	private final int stepCount;

	FanOutlineRenderer(final FanOutlineLayer layer, final float[][] xs, final float[][] ys, final float[][] farXs, final int stepCount, final float[][] farYs){
		this.layer = layer;
		this.xs = xs;
		this.ys = ys;
		this.farXs = farXs;
		this.stepCount = stepCount;
		this.farYs = farYs;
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
		Draw.setAlpha((byte)63);
		for(int i = 0; i < xs.length; i++){
			glBegin(GL_TRIANGLE_STRIP);
			for(int j = 0; j < xs[i].length; j++){
				// This is reset before each near vertex because the preceding far vertex left the
				// alpha at zero.
				Draw.setAlpha((byte)63);
				glVertex2f(xs[i][j], ys[i][j]);
				Draw.setAlpha((byte)0);
				glVertex2f(farXs[i][j / stepCount], farYs[i][j / stepCount]);
			}
			// Repeating the first near and far pair closes the strip back into a ring.
			Draw.setAlpha((byte)63);
			glVertex2f(xs[i][0], ys[i][0]);
			Draw.setAlpha((byte)0);
			glVertex2f(farXs[i][0], farYs[i][0]);
			glEnd();
		}
	}
}
