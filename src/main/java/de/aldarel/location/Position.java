/*
 * A Location with a rotation angle; setRotation and rotate wrap the angle into the range 0 to 360.
 */
package de.aldarel.location;

import de.aldarel.API;

@API
public class Position extends Location implements Rotatable {

    protected float rotation;

    /**
     * The constructors and setPosition store rotation as given, without wrapping.
     */
    public Position(float x, float y, float rotation) {
        super(x, y);
        this.rotation = rotation;
    }

    public Position(Location loc, float rotation) {
        super(loc);
        this.rotation = rotation;
    }

    public Position(Position pos) {
        super(pos);
        this.rotation = pos.getRotation();
    }

    public int getIntRotation() {
        return Math.round(rotation);
    }

    public float getRotation() {
        return rotation;
    }

    public void rotate(float rotation) {
        this.setRotation(this.rotation + rotation);
    }

    public void setPosition(Position pos) {
        this.x = pos.getX();
        this.y = pos.getY();
        this.rotation = pos.getRotation();
    }

    @Override
    public void setRotation(float rotation) {
        // Adding 360 before the second modulo maps negative angles into range: -90 gives -90 + 360
        // = 270, and 450 gives (90 + 360) % 360 = 90.
        this.rotation = (rotation % 360.0f + 360.0f) % 360.0f;
    }
}
