/*
 * Base byte source for resources. compareSource ranks two sources for the same name by SourceType
 * order first, then by depth.
 */
package unnamed;

import com.google.common.io.ByteSource;

import java.io.Serializable;

public abstract class ResourceSource extends ByteSource implements Serializable
{
	public int compareSource(final ResourceSource other)
	{
		final SourceType type = getType();
		final SourceType otherType = other.getType();
		// Any source compared against a REPLACE source returns 1, so ResourceTree.put always lets
		// a new REPLACE entry overwrite.
		if (otherType == SourceType.REPLACE)
		{
			return 1;
		}
		if (type != otherType)
		{
			return type.ordinal() - otherType.ordinal();
		}
		return depth() - other.depth();
	}

	public abstract int depth();

	public abstract SourceType getType();
}
