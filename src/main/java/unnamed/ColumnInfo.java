/*
 * Records one grid column's key, width and starting offset for GridLayout.layout.
 */
package unnamed;

class ColumnInfo
{
	final Integer index;

	final int size;

	final int offset;

	ColumnInfo(Integer index, int size, int offset)
	{
		this.index = index;
		this.size = size;
		this.offset = offset;
	}
}
