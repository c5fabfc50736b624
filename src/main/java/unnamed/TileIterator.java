/*
 * Walks every tile of the map column by column: nextTile returns tiles[x][y] and advances y,
 * moving on to the next column when y reaches the map height.
 */
package unnamed;

import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.tiles.Tile;

import java.util.Iterator;

public class TileIterator implements Iterator
{
	final HexagonMap map;
	private int x, y;

	public TileIterator(HexagonMap map)
	{
		this.map = map;
	}

	@Override
	public boolean hasNext()
	{
		// With a 2 by 3 map, after tile (1, 2) x becomes 2 and iteration ends.
		if (x < HexagonMap.getSizeX(map)) return true;
		else return false;
	}

	public Tile nextTile()
	{
		final Tile tile = map.tiles[x][y];
		y++;
		if (y == HexagonMap.getSizeY(map))
		{
			x++;
			y = 0;
		}
		return tile;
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
