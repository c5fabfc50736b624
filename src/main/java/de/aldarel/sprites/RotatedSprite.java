/*
 * A sprite that draws its texture turned by a stored angle; setRotation can change the angle at
 * any time, and the next draw uses it.
 */
package de.aldarel.sprites;

import de.aldarel.location.Rotatable;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;

import unnamed.Sprite;

public class RotatedSprite extends Sprite implements Rotatable
{
	/** Rotation in degrees **/
	private float rotation;

	public RotatedSprite(Texture texture, float x, float y, float width, float height, float rotation)
	{
		super(texture, x, y, width, height);
		this.rotation = rotation;
	}

	@Override
	public void setRotation(float rotation)
	{
		this.rotation = rotation;
	}

	@Override
	public void draw()
	{
		if (texture != null)
			Draw.drawSprite(texture, x, y, width, height, rotation);
	}
}
