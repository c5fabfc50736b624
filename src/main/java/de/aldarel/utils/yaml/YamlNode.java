/*
 * Wraps a string-keyed map as a DataNode built with '.' as its first constructor argument; child
 * nodes are created as YamlNode instances too.
 */
package de.aldarel.utils.yaml;

import de.aldarel.utils.serialization.DataNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class YamlNode extends DataNode {
	public YamlNode() {
		this(new LinkedHashMap<>());
	}

	YamlNode(Map<String, Object> map) {
		super('.', map);
	}

	@Override
	protected DataNode createNode(Map<String, Object> map) {
		return new YamlNode(map);
	}
}
