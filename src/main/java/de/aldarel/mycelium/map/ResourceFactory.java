package de.aldarel.mycelium.map;

import de.aldarel.API;
import de.aldarel.utils.Utils;
import de.aldarel.utils.factories.ParametrizedFactory;
import de.aldarel.utils.math.NotANumberException;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.SerializedDataException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.MapTemplate;
import unnamed.Modificator;
import unnamed.PlacedObject;

/**
 * ResourceFactory creates {@link Resource resources} from templates loaded
 * by {@link #load(DataNode)}.
 */
public class ResourceFactory implements ParametrizedFactory<Resource, ResourceType>
{
	private static final Random random = new Random();

	private final List<Modificator> sizeModifiers = new ArrayList<Modificator>();
	private final List<MapTemplate> allResources = new ArrayList<MapTemplate>();
	private final List<MapTemplate> softResources = new ArrayList<MapTemplate>();
	private final List<MapTemplate> hardResources = new ArrayList<MapTemplate>();

	public void load(final DataNode node) throws NotANumberException, SerializedDataException
	{

		// Each key under sizeModificators maps to a numeric factor.
		for (final String key : node.getKeys("sizeModificators"))
			sizeModifiers.add(new Modificator(key, Utils.toFloat(node.get("sizeModificators." + key))));
		for (final String key : node.getKeys("resources"))
		{
			final MapTemplate template = new MapTemplate(node.getSubNode("resources." + key));
			allResources.add(template);
			// Templates of any other type are listed only in allResources.
			if (MapTemplate.getResourceType(template) == ResourceType.HARD)
				hardResources.add(template);
			else if (MapTemplate.getResourceType(template) == ResourceType.SOFT)
				softResources.add(template);
		}
	}

	/**
	 * @return a new generated Resource of given type. It does not attach to
	 *         any Tile.<br>
	 *         <br>
	 *         A template is picked from the templates for the given
	 *         {@link ResourceType type of resource} and an object from that
	 *         template provides name and size.<br>
	 *         With a chance of 0.33 each, a modificator of the template and a
	 *         size modificator prefix the name and scale the size.
	 */
	@API
	@Override
	public Resource create(final ResourceType type)
	{

		final List<MapTemplate> candidates = listFor(type);
		// Requesting a type with no loaded templates throws IllegalArgumentException, since
		// nextInt needs a positive bound.
		final MapTemplate template = candidates.get(random.nextInt(candidates.size()));
		final PlacedObject object = MapTemplate.getObjects(template).get(random.nextInt(MapTemplate.getObjects(template).size()));
		// The two rolls are independent; an empty modificator list throws only when its roll
		// succeeds.
		final Modificator sizeModifier = random.nextFloat() < 0.33f ? sizeModifiers.get(random.nextInt(sizeModifiers.size())) : null;
		final Modificator modificator = random.nextFloat() < 0.33f ? MapTemplate.getModificators(template).get(random.nextInt(MapTemplate.getModificators(template).size())) : null;
		String name = PlacedObject.getName(object);
		int count = PlacedObject.getCount(object);
		if (modificator != null)
		{
			name = Modificator.getName(modificator) + " " + name;
			// The compound assignment narrows the product back to int, so a fractional factor
			// truncates: 7 * 1.5 gives 10.
			count *= Modificator.getValue(modificator);
		}
		if (sizeModifier != null)
		{
			// The size prefix is applied last, so it ends up in front of the template modificator.
			name = Modificator.getName(sizeModifier) + " " + name;
			count *= Modificator.getValue(sizeModifier);
		}
		// The type comes from the template, so a request for any type other than SOFT or HARD may
		// return either.
		return new Resource(Utils.capitalizeFirstLetter(name), count, MapTemplate.getResourceType(template));
	}

	private List<MapTemplate> listFor(final ResourceType type)
	{
		switch (type)
		{
			case SOFT:
				return softResources;
			case HARD:
				return hardResources;
			default:
				// Every type other than SOFT and HARD draws from all templates.
				return allResources;
		}
	}
}
