/*
 * Type for a Drawable that also has a location, as Sprite implements.
 */
package unnamed;

import de.aldarel.location.Locatable;

public interface PositionedRenderable extends Locatable, Drawable
{
}
