/*
 * Tree of folders, where each node holds a table from base name and type to the ResourceSource
 * chosen for it. put walks the path and creates missing children, keeping whichever source ranks
 * first for a name and type. The lookup methods walk existing nodes only and return the row of
 * types for a name, or null when a folder is missing.
 */
package unnamed;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Maps;
import com.google.common.collect.Table;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ResourceTree implements Serializable
{
	private final Map<String, ResourceTree> children = new HashMap<>();
	private final Table<String, String, ResourceSource> table = HashBasedTable.create(0, 0);

	public void put(final String[] path, final String baseName, final String type, final ResourceSource entry)
	{
		ResourceTree node = this;
		for (final String s : path)
		{
			node = node.child(s, true);
		}
		final ResourceSource old = node.table.get(baseName, type);
		// The new entry replaces the old one when the old one ranks equal or later. For example,
		// an old ARCHIV source (ordinal 2) against a new FILE source (ordinal 1) gives 1, so the
		// file wins; between two equal sources, the newer one wins.
		if (old == null || old.compareSource(entry) >= 0)
		{
			node.table.put(baseName.intern(), type.intern(), entry);
		}
	}

	public Map<String, ResourceSource> entries(final String name)
	{
		// Splits on '/': the last part is the base name and the earlier parts are folders.
		return entries(name.split("/"));
	}

	public Map<String, ResourceSource> filteredEntries(final String path, final Set<String> filter)
	{
		final Map<String, ResourceSource> result = entries(path);
		if (result == null)
		{
			return null;
		}
		// Returns a live filtered view, so later puts into that row show through it.
		return Maps.filterKeys(result, key -> filter.contains(key));
	}

	public ResourceSource get(final String baseName, final String type)
	{
		final Map<String, ResourceSource> row = entries(baseName);
		if (row == null)
		{
			return null;
		}
		return row.get(type);
	}

	public Map<String, ResourceSource> entries(final String[] path)
	{
		ResourceTree node = this;
		for (int i = 0; i < path.length - 1; i++)
		{
			node = node.child(path[i], false);
			if (node == null)
			{
				return null;
			}
		}
		// Table.row returns a live map, which is empty rather than null when the name has no
		// entries.
		return node.table.row(path[path.length - 1]);
	}

	private ResourceTree child(final String name, final boolean create)
	{
		ResourceTree child = children.get(name);
		if (child == null && create)
		{
			child = new ResourceTree();
			children.put(name, child);
		}
		return child;
	}
}
