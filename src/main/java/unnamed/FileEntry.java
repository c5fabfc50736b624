/*
 * Immutable record of one tracked file: its path, its hash as a hex string, and its byte length,
 * as stored in the manifests. equals compares all three fields and ignores letter case in the
 * hash. hashCode lowercases the hash to match, and serialize produces the map that is written back
 * to files.yml.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import de.aldarel.utils.serialization.DataSerializable;

import java.util.Map;

public class FileEntry implements DataSerializable
{
	public final String path;
	public final String sha1;
	public final int length;

	public FileEntry(final String path, final String sha1, final int length)
	{
		this.path = path;
		this.sha1 = sha1;
		this.length = length;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final FileEntry other = (FileEntry)obj;
		// Length is checked first because it is the cheapest field to compare.
		if (length != other.length)
		{
			return false;
		}
		if (path == null)
		{
			if (other.path != null)
			{
				return false;
			}
		}
		else if (!path.equals(other.path))
		{
			return false;
		}
		if (sha1 == null)
		{
			if (other.sha1 != null)
			{
				return false;
			}
		}
		else if (!sha1.equalsIgnoreCase(other.sha1))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + length;
		result = prime * result + (path == null ? 0 : path.hashCode());
		result = prime * result + (sha1 == null ? 0 : sha1.toLowerCase().hashCode()); // equals ignores the case
		return result;
	}

	@Override
	public Map<String, Object> serialize()
	{
		return ImmutableMap.<String, Object>of("path", path, "sha1", sha1, "length", length);
	}

	@Override
	public String toString()
	{
		// Returns only the path, so logged collections of entries read as lists of file names.
		return path;
	}
}
