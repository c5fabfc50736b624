/*
 * Wraps a nested map tree and reads or writes values by path strings, split at the separator
 * character. A lookup walks the maps one path part at a time, matching keys by their string form.
 * Typed getters convert what they find and throw SerializedDataException on a mismatch, while get,
 * getString and the list helpers return null or empty results. Sub-nodes wrap the very same map
 * object, so writes through them show up in the parent.
 */
package de.aldarel.utils.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
public class DataNode
{
	private final char separator;
	private final Map<String, Object> data;

	protected DataNode(final char separator, final Map<String, Object> data)
	{
		this.separator = separator;
		this.data = data;
	}

	public Map<String, Object> getData()
	{
		return data;
	}

	protected DataNode createNode(final Map<String, Object> map)
	{
		return new DataNode(separator, map);
	}

	private String[] split(final String path)
	{
		// String.split takes a regex, so quoting keeps a separator such as '.' from matching every
		// character.
		return path.split(Pattern.quote(String.valueOf(separator)));
	}

	// Finds the stored key equal to the given one by its string form (YAML may load Integer keys)
	private static Object key(final Map<?, ?> map, final String key)
	{
		// The direct lookup runs first and the scan over all keys only on a miss; with no match
		// the string itself is returned, so put adds a new string key.
		if (!map.containsKey(key))
			for (final Object k : map.keySet())
				if (String.valueOf(k).equals(key))
					return k;
		return key;
	}

	public Object get(final String path)
	{
		Object node = data;
		for (final String k : split(path))
		{
			// A missing key, or a path running through a non-map value such as 'a.b' where a is a
			// number, gives null instead of failing.
			if (!(node instanceof Map))
				return null;
			node = ((Map<?, ?>) node).get(key((Map<?, ?>) node, k));
		}
		return node;
	}

	public boolean hasKey(final String path)
	{
		// A key stored with a null value counts as absent.
		return get(path) != null;
	}

	public String getString(final String path)
	{
		final Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	private static Number toNumber(final Object value, final String path) throws SerializedDataException
	{
		try
		{
			// Text such as "3.5" is parsed as a Double; a missing value becomes the text "null"
			// and so also throws here.
			return value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
		}
		catch (final NumberFormatException e)
		{
			throw new SerializedDataException("Expected a number at '" + path + "' but found: " + value, e);
		}
	}

	public int getInt(final String path) throws SerializedDataException
	{
		return toNumber(get(path), path).intValue();
	}

	public float getFloat(final String path) throws SerializedDataException
	{
		return toNumber(get(path), path).floatValue();
	}

	public float getFloat(final String path, final float def) throws SerializedDataException
	{
		return hasKey(path) ? getFloat(path) : def;
	}

	public boolean getBoolean(final String path) throws SerializedDataException
	{
		final String value = getString(path);
		// Only the exact lowercase words pass; "TRUE" or "yes" throw instead of being read as
		// false.
		if (!"true".equals(value) && !"false".equals(value))
			throw new SerializedDataException("Expected a boolean at '" + path + "' but found: " + value);
		return Boolean.parseBoolean(value);
	}

	public boolean getBoolean(final String path, final boolean def) throws SerializedDataException
	{
		return hasKey(path) ? getBoolean(path) : def;
	}

	public DataNode getSubNode(final String path) throws SerializedDataException
	{
		final Object value = get(path);
		if (!(value instanceof Map))
			throw new SerializedDataException("Expected a map at '" + path + "' but found: " + value);
		return createNode((Map<String, Object>) value);
	}

	public Set<String> getKeys(final String path)
	{
		final Set<String> keys = new LinkedHashSet<>();
		final Object value = get(path);
		if (value instanceof Map)
			for (final Object k : ((Map<?, ?>) value).keySet())
				keys.add(String.valueOf(k));
		return keys;
	}

	// The map children of a map's values or of a list
	private List<DataNode> nodes(final Object container)
	{
		final List<DataNode> nodes = new ArrayList<>();
		// Non-map entries are skipped, and any other container, including null, gives an empty
		// list.
		for (final Object o : container instanceof Map ? ((Map<?, ?>) container).values() : container instanceof List ? (List<?>) container : Collections.emptyList())
			if (o instanceof Map)
				nodes.add(createNode((Map<String, Object>) o));
		return nodes;
	}

	public Iterable<DataNode> getSubNodes(final String path)
	{
		return nodes(get(path));
	}

	public Iterable<DataNode> getSubNodes()
	{
		return nodes(data);
	}

	public List<DataNode> getSubNodeList(final String path)
	{
		return nodes(get(path));
	}

	public List<Integer> getIntList(final String path) throws SerializedDataException
	{
		final List<Integer> list = new ArrayList<>();
		final Object value = get(path);
		// A missing or non-list value gives an empty list; each element is converted as in getInt,
		// so one bad element makes the whole call throw.
		if (value instanceof List)
			for (final Object o : (List<?>) value)
				list.add(toNumber(o, path).intValue());
		return list;
	}

	public int getSize()
	{
		return data.size();
	}

	public void set(final String path, Object value)
	{
		// Serializable objects are stored as their map and nodes as their backing map, so nested
		// nodes become plain maps in the tree.
		if (value instanceof DataSerializable)
			value = ((DataSerializable) value).serialize();
		else if (value instanceof DataNode)
			value = ((DataNode) value).getData();
		final String[] keys = split(path);
		Map<Object, Object> map = (Map<Object, Object>) (Map<?, ?>) data;
		for (int i = 0; i < keys.length - 1; i++)
		{
			final Object k = key(map, keys[i]);
			Object child = map.get(k);
			// A missing or non-map intermediate value is replaced by a new ordered map, so setting
			// 'a.b' overwrites a number stored at 'a'.
			if (!(child instanceof Map))
				map.put(k, child = new LinkedHashMap<String, Object>());
			map = (Map<Object, Object>) child;
		}
		// The last key is matched by string form as well, so an existing Integer key 5 is
		// overwritten rather than joined by a second key "5".
		map.put(key(map, keys[keys.length - 1]), value);
	}
}
