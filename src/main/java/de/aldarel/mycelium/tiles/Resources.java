/*
 * Pile of resources on a tile, with a running total kept in step with the list as entries are
 * added or drawn down; the list is null while empty, which hasResources checks.
 */
package de.aldarel.mycelium.tiles;

import de.aldarel.API;
import de.aldarel.mycelium.map.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.ResourceTypeComparator;

public class Resources
{
	private static final Random random = new Random();

	public List<Resource> resources;
	public int amount;

	@API
	public void addResource(final Resource res)
	{
		// Entries with a zero or negative amount are skipped entirely.
		if (res.amount > 0)
		{
			if (resources == null)
			{
				resources = new ArrayList<Resource>();
			}
			amount += res.amount;
			resources.add(res);
			Collections.sort(resources, new ResourceTypeComparator(this));
		}
	}

	@API
	public void decreaseResource(final Resource res, final int amount)
	{
		res.amount -= amount;
		// If a resource holds 3 and 5 is requested, res.amount becomes -2 and the total drops by 5
		// + (-2) = 3.
		this.amount -= amount + Math.min(res.amount, 0); // no more than the resource held
		if (res.amount <= 0)
		{
			resources.remove(res);
			if (resources.isEmpty())
			{
				resources = null;
			}
		}
		if (this.amount < 0)
		{
			this.amount = 0;
		}
	}

	@API
	public Resource getRandomResource()
	{
		// Throws when there are no resources, since the list is then null.
		return resources.get(random.nextInt(resources.size()));
	}

	@API
	public List<Resource> getResources()
	{
		return resources;
	}

	@API
	public int getTotalResources()
	{
		return amount;
	}

	@API
	public boolean hasResources()
	{
		return resources != null;
	}

	public List<Map<String, Object>> serializeResources()
	{
		final List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(resources.size());
		for (final Resource res : resources)
		{
			list.add(res.serialize());
		}
		return list;
	}
}
