/*
 * A mutable 2D point with float coordinates, plus static helpers for Euclidean distance,
 * nearest-candidate search, linear interpolation and rotation about the origin. The set, scale and
 * translate methods change an instance in place, and translate returns the same object so calls
 * can be chained. Equality comes in two forms: equals(Object) compares exact bit patterns and
 * matches hashCode, while the equals(Locatable) overload compares values with ==.
 */
package de.aldarel.location;

import static java.lang.Math.sqrt;
import static java.lang.Math.toRadians;

import de.aldarel.API;

import org.lwjgl.util.vector.Vector2f;

import unnamed.IntPair;

@API
public class Location implements Locatable, Relocatable {

    public static float distance(float sx, float sy, float tx, float ty) {
        final float dx = sx - tx, dy = sy - ty;
        return (float) sqrt(dx * dx + dy * dy);
    }

    public static float distance(float sx, float sy, Locatable target) {
        final float dx = sx - target.getX(), dy = sy - target.getY();
        return (float) sqrt(dx * dx + dy * dy);
    }

    /**
     * dx and dy stay int, so the sum of squares is computed in int arithmetic before the square
     * root.
     */
    public static float distance(int sx, int sy, int tx, int ty) {
        final int dx = sx - tx, dy = sy - ty;
        return (float) sqrt(dx * dx + dy * dy);
    }

    public static float distance(Locatable source, float tx, float ty) {
        final float dx = source.getX() - tx, dy = source.getY() - ty;
        return (float) sqrt(dx * dx + dy * dy);
    }

    public static float distance(Locatable source, Locatable target) {
        final float dx = source.getX() - target.getX(), dy = source.getY() - target.getY();
        return (float) sqrt(dx * dx + dy * dy);
    }

    /**
     * Compares squared distances, which orders candidates the same as true distances without
     * taking a square root. Null candidates are skipped, ties keep the earlier one, and an empty
     * or all-null array yields null. For example, from (0,0) the candidates (3,4) and (1,1) have
     * squared distances 25 and 2, so (1,1) is returned.
     */
    @SafeVarargs
    public static <T extends Locatable> T getNearestTo(float x, float y, T... candidates) {
        T smallest = null;
        float smallestDistance = Float.MAX_VALUE;
        for (final T e : candidates) {
            if (e == null) {
                continue;
            }
            final float dx = x - e.getX(), dy = y - e.getY();
            final float curDistance = dx * dx + dy * dy;
            if (curDistance < smallestDistance) {
                smallest = e;
                smallestDistance = curDistance;
            }
        }
        return smallest;
    }

    /**
     * Same search over an Iterable, but it starts from positive infinity rather than
     * Float.MAX_VALUE.
     */
    public static <T extends Locatable> T getNearestTo(Iterable<T> candidates, float x, float y) {
        T smallest = null;
        float smallestDistance = Float.POSITIVE_INFINITY;
        for (final T e : candidates) {
            if (e == null) {
                continue;
            }
            final float dx = x - e.getX(), dy = y - e.getY();
            final float curDistance = dx * dx + dy * dy;
            if (curDistance < smallestDistance) {
                smallest = e;
                smallestDistance = curDistance;
            }
        }
        return smallest;
    }

    /**
     * Linear interpolation: progress 0 gives a and 1 gives b, and values outside that range are
     * not clamped, so they extrapolate. With a=(0,0), b=(10,20) and progress 0.25 the result is
     * (2.5,5).
     */
    public static final Location mix(Locatable a, Locatable b, float progress) {
        return new Location(a.getX() + (b.getX() - a.getX()) * progress, a.getY() + (b.getY() - a.getY()) * progress);
    }

    /**
     * Rotates the point about the origin by an angle in degrees, counterclockwise with x to the
     * right and y up. (1,0) rotated by 90 gives approximately (0,1), because the cosine of the
     * converted angle is not exactly zero.
     */
    public static Location rotate(float x, float y, float angle) {
        final double rad = toRadians(angle);
        final float sin = (float) Math.sin(rad);
        final float cos = (float) Math.cos(rad);
        return new Location(x * cos - y * sin, x * sin + y * cos);
    }

    public float x, y;

    public Location(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Location(Locatable loc) {
        this.x = loc.getX();
        this.y = loc.getY();
    }

    public Location copy() {
        return new Location(this);
    }

    public float distanceTo(float tx, float ty) {
        final float dx = x - tx, dy = y - ty;
        return (float) sqrt(dx * dx + dy * dy);
    }

    public float distanceTo(Locatable target) {
        final float dx = x - target.getX(), dy = y - target.getY();
        return (float) sqrt(dx * dx + dy * dy);
    }

    /**
     * Java picks this overload at compile time for any Locatable argument, including a Location.
     * Here == treats 0.0f and -0.0f as equal and NaN as unequal, the opposite of equals(Object).
     */
    public boolean equals(Locatable other) {
        return x == other.getX() && y == other.getY();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Uses getClass rather than instanceof, so a Position never equals a plain Location with
        // the same coordinates.
        if (obj == null || getClass() != obj.getClass())
            return false;

        final Location other = (Location) obj;
        return Float.floatToIntBits(x) == Float.floatToIntBits(other.x) && Float.floatToIntBits(y) == Float.floatToIntBits(other.y);
    }

    /**
     * Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
     */
    public int getIntX() {
        return Math.round(x);
    }

    public int getIntY() {
        return Math.round(y);
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Float.floatToIntBits(x);
        result = prime * result + Float.floatToIntBits(y);
        return result;
    }

    public void scale(float scale) {
        x *= scale;
        y *= scale;
    }

    public void scale(float sx, float sy) {
        x *= sx;
        y *= sy;
    }

    public void scaleX(float sx) {
        x *= sx;
    }

    public void scaleY(float sy) {
        y *= sy;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(Locatable loc) {
        this.set(loc.getX(), loc.getY());
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }

    /**
     * Changes this instance and returns it for chaining instead of making a new Location; call
     * copy first to keep the original.
     */
    public Location translate(float tx, float ty) {
        this.x += tx;
        this.y += ty;
        return this;
    }

    public Location translate(Locatable offset) {
        this.x += offset.getX();
        this.y += offset.getY();
        return this;
    }

    public Location translate(IntPair offset) {
        this.x += offset.first;
        this.y += offset.second;
        return this;
    }

    public Location translate(Vector2f offset) {
        this.x += offset.x;
        this.y += offset.y;
        return this;
    }

    public void translateX(float tx) {
        this.x += tx;
    }

    public void translateY(float ty) {
        this.y += ty;
    }
}
