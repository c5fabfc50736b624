/*
 * Six directions without east or west; the directions array lists them in declaration order.
 */
package de.aldarel.mycelium;

import de.aldarel.API;

@API
public enum Direction
{
	NORTH, NORTHEAST, SOUTHEAST, SOUTH, SOUTHWEST, NORTHWEST;
	public static Direction[] directions = new Direction[] { NORTH, NORTHEAST, SOUTHEAST, SOUTH, SOUTHWEST, NORTHWEST };
}
