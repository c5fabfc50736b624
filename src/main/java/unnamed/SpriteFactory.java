/*
 * Static helpers that build a Sprite at the texture's image size or a RotatedSprite with explicit
 * size and rotation.
 */
package unnamed;

import de.aldarel.opengl.Texture;
import de.aldarel.sprites.RotatedSprite;

public class SpriteFactory
{
	public static RotatedSprite createRotatedSprite(Texture texture, float x, float y, float width, float height, float rotation)
	{
		return new RotatedSprite(texture, x, y, width, height, rotation);
	}

	public static Sprite createSprite(Texture texture, float x, float y)
	{
		return new Sprite(texture, x, y);
	}
}
