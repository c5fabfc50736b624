package unnamed;

import de.aldarel.location.Location;
import de.aldarel.utils.MathUtils;

/**
 * Hexagonal light: full intensity inside twilightRadius, falling linearly to 0 at radius.
 */
public class TwilightHexagon extends LightSource {

  private static final float COS_30 = (float) Math.cos(Math.toRadians(30f));
  private static final float SQRT_3 = (float) Math.sqrt(3d);

  private final float radius;
  private final float twilightRadius;

  /**
   * <p>
   * Creates a hexagonal light source with the given position. The twilight value determines the radius ratio in which the light intensity starts to fall linear.
   * The range has to be in [0,1].
   * </p>
   *
   * @param tileX the tile x location
   * @param tileY the tile y location
   * @param radius the radius of the hexagon
   * @param twilight the radius ratio where the light intensity starts to fall linear
   */
  public TwilightHexagon(final float tileX, final float tileY, final float radius, final float twilight) {
    super(tileX, tileY);
    if (twilight < 0 || twilight > 1) {
      throw new IllegalArgumentException("Twilight can't be smaller 0f or larger 1f");
    }
    this.radius = radius;
    this.twilightRadius = radius * twilight;
  }

  @Override
  public Rectangle getBounds() {
    // Width is 2·radius and height is √3·radius, with vertices on the x axis.
    final float half = this.radius * SQRT_3 * 0.5f;
    return new Rectangle(this.x - this.radius, this.y - half, this.x + this.radius, this.y + half);
  }

  @Override
  public float lightAt(final float tileX, final float tileY) {
    final float x = tileX - this.x;
    final float y = tileY - this.y;
    final float angle = (float) MathUtils.angle(x, y);
    // Folds the angle into [-30, 30) degrees inside its 60° sector. The second +60 handles
    // negative angles.
    final float normalizedAngle = (((angle % 60f) + 60f) % 60f) - 30f;
    final Location rotated = Location.rotate(x, y, -angle + normalizedAngle);
    // Dividing by cos 30° scales the apothem up to the radius, so an edge midpoint at x =
    // radius·cos 30° lies at distance radius.
    final float distance = rotated.getX() / COS_30;
    if (distance >= this.radius) {
      return 0;
    }
    if (distance <= this.twilightRadius) {
      return 1;
    }
    // With twilight 1 this line is never reached, because distance ≥ radius already returned 0.
    // Example: radius 10 and twilight 0.5 at distance 7.5 give 0.5.
    return (this.radius - distance) / (this.radius - this.twilightRadius);
  }
}
