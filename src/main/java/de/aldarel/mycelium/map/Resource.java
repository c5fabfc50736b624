package de.aldarel.mycelium.map;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Interner;

import de.aldarel.API;
import de.aldarel.utils.interners.WeakInterner;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.DataSerializable;
import de.aldarel.utils.serialization.SerializedDataException;

import java.util.Map;

/**
 * A resource cluster on the game map, with a name, an amount and a
 * {@link ResourceType type}.
 */
public class Resource implements DataSerializable
{
	static private Interner<String> interner = new WeakInterner<String>();

	public final String name;
	public int amount;
	public final ResourceType type;

	/**
	 * @param name
	 *            the name of this resource
	 * @param amount
	 *            the amount of resource in this cluster
	 * @param type
	 *            the {@link ResourceType type of this resource}
	 */
	public Resource(final String name, final int amount, final ResourceType type)
	{
		// Equal names are interned so resources can share one String instance.
		this.name = interner.intern(name);
		this.amount = amount;
		this.type = type;
	}

	@API
	public String getName()
	{
		return name;
	}

	@API
	public int getResources()
	{
		return amount;
	}

	@API
	public ResourceType getType()
	{
		return type;
	}

	@Override
	public Map<String, Object> serialize()
	{
		// The short keys must match the ones read in fromNode.
		return ImmutableMap.<String, Object> of("n", name, "r", amount, "t", type.toString());
	}

	public static Resource fromNode(final DataNode node) throws SerializedDataException
	{
		final String name = node.getString("n");
		final int amount = node.getInt("r");
		// valueOf accepts only the exact constant name, so loading works only while toString
		// returns that name; other text throws IllegalArgumentException.
		final ResourceType type = ResourceType.valueOf(node.getString("t"));
		return new Resource(name, amount, type);
	}
}
