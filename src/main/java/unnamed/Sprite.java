/*
 * Textured rectangle with a public, mutable position and size that draws itself through
 * Draw.drawSprite and can be moved through the Relocatable setters.
 */
package unnamed;

import de.aldarel.location.Relocatable;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;

public class Sprite implements Relocatable, PositionedRenderable
{
	/** Texture of the sprite **/
	public Texture texture;
	/** Position of the sprite **/
	public float x, y;
	/** Sprite's width and height **/
	public float width, height;

	/**
	 * Computed once in the constructor; assigning width or height later does not update them.
	 */
	protected float halfWidth, halfHeight;

	public Sprite(Texture texture, float x, float y)
	{
		// Takes the texture's image size, so texture must not be null here even though draw
		// tolerates null; e.g. a 64 by 32 image gives halves 32 and 16.
		this(texture, x, y, texture.getImageWidth(), texture.getImageHeight());
	}

	public Sprite(Texture texture, float x, float y, float width, float height)
	{
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.halfWidth = width / 2.0f;
		this.height = height;
		this.halfHeight = height / 2.0f;
	}

	@Override
	public void draw()
	{
		if (texture != null) {
			Draw.drawSprite(texture, x, y, width, height);
		}
	}

	@Override
	public float getX()
	{
		return x;
	}

	@Override
	public float getY()
	{
		return y;
	}

	@Override
	public void setX(float x)
	{
		this.x = x;
	}

	@Override
	public void setY(float y)
	{
		this.y = y;
	}
}
