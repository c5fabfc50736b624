/*
 * A Position tagged with a long timestamp, stored as given and replaceable through setTime;
 * nothing here defines its unit or uses it in calculations.
 */
package de.aldarel.location;

import de.aldarel.API;

@API
public class PositionState extends Position {

    private long time;

    public PositionState(float x, float y, float rotation, long time) {
        super(x, y, rotation);
        this.time = time;
    }

    public PositionState(Position pos, long time) {
        super(pos);
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
