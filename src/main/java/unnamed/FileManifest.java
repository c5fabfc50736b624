/*
 * Map from file path to FileEntry. It is built either empty or from the DataNodes under a
 * manifest's files key, and is written back with serializeAll. difference picks the remote entries
 * that need downloading, and totalSize sums their lengths for the download size.
 */
package unnamed;

import de.aldarel.utils.serialization.DataNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileManifest extends HashMap<String, FileEntry>
{
	public FileManifest()
	{
		super();
	}

	public FileManifest(final List<DataNode> entries) throws IOException
	{
		super(entries.size());
		for (final DataNode node : entries)
		{
			final String path = node.getString("path");
			this.put(path, new FileEntry(path, node.getString("sha1"), node.getInt("length")));
		}
	}

	public long totalSize()
	{
		// Summing into a long keeps many int lengths from overflowing.
		long totalSize = 0;
		for (final FileEntry entry : values())
		{
			totalSize += entry.length;
		}
		return totalSize;
	}

	public List<Object> serializeAll()
	{
		final List<Object> result = new ArrayList<>(this.size());
		for (final FileEntry entry : this.values())
		{
			result.add(entry.serialize());
		}
		return result;
	}

	public static FileManifest difference(final FileManifest local, final FileManifest remote)
	{
		final FileManifest difference = new FileManifest();
		for (final String key : remote.keySet())
		{
			final FileEntry localEntry = local.get(key), remoteEntry = remote.get(key);
			// Only remote keys are checked, so files that exist locally but not remotely never
			// appear in the result. A remote entry is kept if it is missing locally, has a
			// different length, or has a different hash ignoring case.
			if (localEntry == null || localEntry.length != remoteEntry.length || !localEntry.sha1.equalsIgnoreCase(remoteEntry.sha1))
			{
				difference.put(key, remoteEntry);
			}
		}
		return difference;
	}
}
