/*
 * Arranges child elements in a sparse grid keyed by row and column numbers, sizing each row to its
 * tallest cell and each column to its widest, raised to any configured minimum. put and addRow
 * fill the cell table and set each child's parent, and layout then computes sizes and positions,
 * so layout must run again after cells change. Positions are relative to the grid's centre. A
 * cell's alignment comes from the cell, then its row, then its column, then the default.
 */
package unnamed;

import com.google.common.collect.HashBasedTable;

import de.aldarel.gui.Alignment;
import de.aldarel.gui.Element;
import de.aldarel.utils.Utils;
import de.aldarel.utils.iter.ReversedListIterable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GridLayout<T extends Element> extends CompositeElement
{
	protected final HashBasedTable<Integer, Integer, T> cells = HashBasedTable.create();

	protected final Map<Integer, Alignment> columnAlignments = new HashMap<>(0);

	protected final Map<Integer, Alignment> rowAlignments = new HashMap<>(0);

	protected final Map<Integer, Integer> columnMinWidths = new HashMap<>(0);

	protected final Map<Integer, Integer> rowMinHeights = new HashMap<>(0);

	protected Alignment defaultAlignment = null;

	public void clear()
	{
		cells.clear();
	}

	@Override
	public Iterable<T> getChildren()
	{
		return cells.values();
	}

	@Override
	public Iterable<T> getReversedChildren()
	{
		return new ReversedListIterable<>(new ArrayList<>(cells.values()));
	}

	public GridLayout<T> layoutWithDefaultSpacing()
	{
		return layout(10, 10, 10);
	}

	public GridLayout<T> layout(final int outerGap, final int horizontalGap, final int verticalGap)
	{
		// Row and column numbers need not be contiguous; sorting fixes their order, and gaps in
		// the numbering take no space.
		final List<Integer> sortedRows = Utils.sort(cells.rowKeySet());
		final List<Integer> sortedColumns = Utils.sort(cells.columnKeySet());
		List<RowInfo> rowInfos = new ArrayList<>(sortedRows.size());
		List<ColumnInfo> columnInfos = new ArrayList<>(sortedColumns.size());
		int total_height = 0;
		int total_width = 0;
		for (final Integer row : sortedRows)
		{
			int row_height = withMinimum(maxHeight(cells.row(row).values()), rowMinHeights.get(row));
			rowInfos.add(new RowInfo(row, row_height, total_height));
			// Offsets accumulate, so rows 30 and 20 high with a vertical gap of 10 start at
			// offsets 0 and 40.
			total_height += row_height + verticalGap;
		}
		for (final Integer column : sortedColumns)
		{
			int column_width = withMinimum(maxWidth(cells.column(column).values()), columnMinWidths.get(column));
			columnInfos.add(new ColumnInfo(column, column_width, total_width));
			total_width += column_width + horizontalGap;
		}
		// One gap too many was added after the last row and column. With no cells the totals end
		// at minus one gap, so default spacing yields a 10 by 10 dimension.
		total_width -= horizontalGap;
		total_height -= verticalGap;
		setDimension(total_width + outerGap * 2, total_height + outerGap * 2);
		for (final RowInfo rowInfo : rowInfos)
			for (final ColumnInfo columnInfo : columnInfos)
			{
				final Element cell = cells.get(rowInfo.index, columnInfo.index);
				if (cell != null)
				{
					// Centres the cell in its slot: with column widths 40 and 60 and a gap of 10
					// the total is 110, giving centres -55+20=-35 and -55+50+30=25.
					cell.setX(-total_width / 2 + columnInfo.offset + columnInfo.size / 2);
					cell.setY(-total_height / 2 + rowInfo.offset + rowInfo.size / 2);
					Alignment aligment = cell.alignment;
					if (aligment == null)
						aligment = rowAlignments.get(rowInfo.index);
					if (aligment == null)
						aligment = columnAlignments.get(columnInfo.index);
					if (aligment == null)
						aligment = defaultAlignment;
					if (aligment != null)
					{
						if (aligment.getModX() != 0)
							cell.setX(cell.getX() + (float)(columnInfo.size - cell.getWidth()) / 2 * aligment.getModX());
						if (aligment.getModY() != 0)
							cell.setY(cell.getY() + (float)(rowInfo.size - cell.getHeight()) / 2 * aligment.getModY());
					}
				}
			}
		return this;
	}

	public GridLayout<T> put(Integer row, Integer column, T element)
	{
		// A replaced cell loses its parent link before the new element takes the slot.
		if (cells.contains(row, column))
		{
			final T cell = cells.get(row, column);
			cell.parent = null;
		}
		cells.put(row, column, element);
		element.parent = this;
		return this;
	}

	public GridLayout<T> setColumnAlignment(Integer column, Alignment alignment)
	{
		columnAlignments.put(column, alignment);
		return this;
	}

	public GridLayout<T> setDefaultAlignment(final Alignment alignment)
	{
		this.defaultAlignment = alignment;
		return this;
	}

	public GridLayout<T> addRow(Integer row, @SuppressWarnings("unchecked") T... cells)
	{
		// The array position becomes the column number, starting at 0. Null entries are skipped
		// and leave any existing cell in that column untouched.
		for (int i = 0; i < cells.length; i++)
			if (cells[i] != null)
				put(row, i, cells[i]);
		return this;
	}

	private static int withMinimum(int value, Integer minimumOrNull)
	{
		return minimumOrNull != null ? Math.max(minimumOrNull, value) : value;
	}

	private static int maxHeight(Iterable<? extends Element> cells)
	{
		int maxHeight = 0;
		for (Element cell : cells)
			if (cell != null)
				if (cell.getHeight() > maxHeight) maxHeight = cell.getHeight();
		return maxHeight;
	}

	private static int maxWidth(Iterable<? extends Element> cells)
	{
		int maxWidth = 0;
		for (Element cell : cells)
			if (cell != null)
				if (cell.getWidth() > maxWidth) maxWidth = cell.getWidth();
		return maxWidth;
	}
}
