/*
 * Registers resource sources into a ResourceTree under a folder path, base name and type.
 * Compression extensions are peeled off the file name, and the source is wrapped in a matching
 * decompressor for each one. It also interns path arrays and their strings, and holds the filter
 * for excluded extensions.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Interner;

import de.aldarel.utils.Utils;
import de.aldarel.utils.factories.ParametrizedFactory;
import de.aldarel.utils.interners.WeakArrayInterner;
import de.aldarel.utils.interners.WeakInterner;

import java.util.Map;
import java.util.function.Predicate;

public class ResourceRegistry
{
	/**
	 * Suffixes matched case-sensitively by ExcludedExtensionFilter, so ".CLASS" would pass.
	 */
	static final String[] excludedExtensions = new String[]
	{".class", ".java", ".LICENSE.txt"};

	private final ResourceTree tree;
	private final Interner<String[]> pathInterner = new WeakArrayInterner<>();
	private final Interner<String> stringInterner = new WeakInterner<>();

	final Predicate<String> resourceFilter = new ExcludedExtensionFilter(this);
	final Map<String, ParametrizedFactory<ResourceSource, ResourceSource>> compressors = ImmutableMap.<String, ParametrizedFactory<ResourceSource, ResourceSource>>builder()
			.put("gz", new GzipSourceFactory(this))
			.put("lzf", new LzfSourceFactory(this))
			.build();

	public ResourceRegistry(final ResourceTree tree)
	{
		this.tree = tree;
	}

	public void register(final String[] path, final String fileName, ResourceSource entry)
	{
		String type = Utils.getFileExtension(fileName, false).toLowerCase();
		// For example, "map.dat.gz" gives type "gz" and base "map.dat"; the loop then wraps a
		// GzipSource and leaves type "dat" and base "map".
		String baseName = fileName.substring(0, fileName.length() - type.length() - 1);
		// Strip compression extensions, wrapping the source in a matching decompressor for each
		while (compressors.containsKey(type))
		{
			// Layers nest outside-in: for "x.txt.lzf.gz", gzip wraps the file and LZF wraps the
			// gzip source, so reading undoes gz before lzf.
			entry = compressors.get(type).create(entry);
			type = Utils.getFileExtension(baseName, false).toLowerCase();
			baseName = baseName.substring(0, baseName.length() - type.length() - 1);
		}
		tree.put(path, baseName, type, entry);
	}

	/**
	 * Overwrites each element of the given array in place with its interned string, then returns
	 * the canonical array for that content, which may be a different array object.
	 */
	public String[] intern(String[] path)
	{
		for (int i = 0; i < path.length; i++)
		{
			path[i] = stringInterner.intern(path[i]);
		}
		return pathInterner.intern(path);
	}
}
