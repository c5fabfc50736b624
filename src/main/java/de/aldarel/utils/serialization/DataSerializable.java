/*
 * Turns an object into a string-keyed map, which DataNode.set stores.
 */
package de.aldarel.utils.serialization;

import java.util.Map;

public interface DataSerializable
{
	Map<String, Object> serialize();
}
