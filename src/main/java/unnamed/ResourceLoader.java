/*
 * Cache-backed loader that finds a resource under any registered reader key and decodes it with
 * the matching StreamReader.
 */
package unnamed;

import de.aldarel.resources.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public abstract class ResourceLoader<T> extends DefaultResourceCache<T> {

	/**
	 * Keys are matched against available resources; LinkedHashMap keeps registration order.
	 */
	protected Map<String, StreamReader<T>> readers = new LinkedHashMap<String, StreamReader<T>>();

	public ResourceLoader(T fallback, boolean directLoad) {
		super(fallback, directLoad);
	}

	@Override
	protected T loadResource(String path) throws IOException {
		// Only the first found source is tried
		final Map<String, ResourceSource> res = Resources.getInstance().findResources(path, readers.keySet());
		if (res != null)
			for (final Entry<String, ResourceSource> entry : res.entrySet()) {
				// The stream closes after reading; a read error propagates instead of falling back
				// to another entry.
				try (final InputStream in = entry.getValue().openStream()) {
					return readers.get(entry.getKey()).read(in);
				}
			}
		// Thrown when no source matches, whether findResources returned null or an empty map.
		throw new FileNotFoundException("Can't find '" + path + "', it may not exist or be of unsupported format");
	}
}
