package unnamed;

import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.tiles.Tile;

import java.util.Iterator;

public class TileIterator implements Iterator
{
	final HexagonMap map;
	private int row, column;

	public TileIterator(HexagonMap map)
	{
		this.map = map;
	}

	@Override
	public boolean hasNext()
	{
		if (row < HexagonMap.getSizeX(map)) return true;
		else return false;
	}

	public Tile nextTile()
	{
		final Tile r = map.tiles[row][column];
		column++;
		if (column == HexagonMap.getSizeY(map))
		{
			row++;
			column = 0;
		}
		return r;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return nextTile();
	}
}
