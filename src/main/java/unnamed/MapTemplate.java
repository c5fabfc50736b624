/*
 * Reads a map template from a DataNode: named float modificators, named object counts and a
 * resource type.
 */
package unnamed;

import de.aldarel.mycelium.map.ResourceType;
import de.aldarel.utils.Utils;
import de.aldarel.utils.math.NotANumberException;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.SerializedDataException;

import java.util.ArrayList;
import java.util.List;

public class MapTemplate {

	private final List<Modificator>	modificators	= new ArrayList<Modificator>();
	private final List<PlacedObject>	objects	= new ArrayList<PlacedObject>();
	private final ResourceType	resourceType;

	public MapTemplate(DataNode node) throws NotANumberException, SerializedDataException {
		// Each key under "modificators" becomes one Modificator; a value that is not a number
		// makes Utils.toFloat throw.
		for (final String key : node.getKeys("modificators")) {
			modificators.add(new Modificator(key, Utils.toFloat(node.get("modificators." + key))));
		}
		// Each key under "objects" becomes one PlacedObject with an integer count.
		for (final String key : node.getKeys("objects")) {
			objects.add(new PlacedObject(key, Utils.toInt(node.get("objects." + key))));
		}
		// Enum valueOf throws IllegalArgumentException if the "type" string names no ResourceType
		// constant.
		resourceType = ResourceType.valueOf(node.getString("type"));
	}

	public static ResourceType getResourceType(MapTemplate template) {
		return template.resourceType;
	}

	/**
	 * Returns the template's own ArrayList, not a copy, so changes made by the caller alter the
	 * template.
	 */
	public static List<PlacedObject> getObjects(MapTemplate template) {
		return template.objects;
	}

	public static List<Modificator> getModificators(MapTemplate template) {
		return template.modificators;
	}

}
