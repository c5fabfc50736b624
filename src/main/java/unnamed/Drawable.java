/*
 * Anything that draws itself with a call that takes no arguments.
 */
package unnamed;

public interface Drawable
{
	void draw();
}
