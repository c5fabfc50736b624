/*
 * Integer axis-aligned rectangle with inclusive edges, normalized so that left <= right and top <=
 * bottom whatever the corner order. It can be tested against points and other rectangles and drawn
 * as an outline.
 */
package unnamed;

import de.aldarel.utils.IntMath;

import org.lwjgl.util.ReadableDimension;
import org.lwjgl.util.WritableDimension;

import static org.lwjgl.opengl.GL11.*;

public class Rectangle implements Drawable, ReadableDimension
{
	public final int left, top, right, bottom;

	public Rectangle(float x1, float y1, float x2, float y2)
	{
		// The cast truncates toward zero for the low edges while the high edges go through
		// IntMath.ceil, e.g. x1 = 1.7 gives left 1.
		left = (int)Math.min(x1, x2);
		top = (int)Math.min(y1, y2);
		right = IntMath.ceil(Math.max(x1, x2));
		bottom = IntMath.ceil(Math.max(y1, y2));
	}

	public Rectangle(int x1, int y1, int x2, int y2)
	{
		left = Math.min(x1, x2);
		top = Math.min(y1, y2);
		right = Math.max(x1, x2);
		bottom = Math.max(y1, y2);
	}

	/**
	 * Returns 1 when r lies fully inside, edges included. Returns -1 when r lies wholly to one
	 * side, e.g. this spans 0..10 and r spans 12..15. Otherwise it returns 0, covering partial
	 * overlap or r enclosing this.
	 */
	public int relationTo(Rectangle r)
	{
		final boolean v1 = r.left >= left && r.left <= right;
		final boolean v2 = r.right >= left && r.right <= right;
		final boolean h1 = r.top >= top && r.top <= bottom;
		final boolean h2 = r.bottom >= top && r.bottom <= bottom;
		if (v1 && v2 && h1 && h2)
			return 1;
		if (!v1 && !v2 && (r.left >= left || r.right <= right) || !h1 && !h2 && (r.top >= top || r.bottom <= bottom))
			return -1;
		return 0;
	}

	public boolean contains(int x, int y)
	{
		// Edges count as inside, so (right, bottom) is contained.
		if (x < left || x > right || y < top || y > bottom)
			return false;
		return true;
	}

	@Override
	public void draw()
	{
		glBegin(GL_LINE_LOOP);
		glVertex2i(left, top);
		glVertex2i(left, bottom);
		glVertex2i(right, bottom);
		glVertex2i(right, top);
		glEnd();
	}

	@Override
	public int getHeight()
	{
		return Math.abs(top - bottom);
	}

	@Override
	public final void getSize(WritableDimension dest)
	{
		dest.setSize(this);
	}

	@Override
	public int getWidth()
	{
		return Math.abs(left - right);
	}

	@Override
	public String toString()
	{
		return new StringBuilder().append(left).append("->").append(right).append(",").append(top).append("->").append(bottom).toString();
	}
}
