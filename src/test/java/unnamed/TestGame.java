/*
 * Fixture shared by the tests. get creates the game once and keeps its first loop, menu creates
 * one MainMenuLoop, and map builds a grid of tiles in a GameLoop over that menu. own gives a
 * tile's cell to a player, and shows searches an element tree for a label. All of this state is
 * static, so every test in the run shares the same game and menu.
 */
package unnamed;

import de.aldarel.gui.Container;
import de.aldarel.gui.Element;
import de.aldarel.gui.Label;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.tiles.Tile;

/** The one running game of the test JVM (LWJGL allows a single Display), and small maps played in it. */
final class TestGame
{
	private static Mycelium game;
	private static MainMenuLoop menu;
	/**
	 * The game's loop at start, kept before tests replace it through setLoop.
	 */
	static Loop<?> firstLoop;

	static Mycelium get() throws Exception
	{
		if (game == null)
		{
			// An empty argument array gives the default options.
			game = new Mycelium(Mycelium.parseArguments(new String[0]));
			firstLoop = game.loop;
		}
		return game;
	}

	static MainMenuLoop menu() throws Exception
	{
		final Mycelium app = get(); // Loop's static part needs the running game's resources
		if (menu == null)
			menu = new MainMenuLoop(app, MenuBackground.create());
		return menu;
	}

	/** A dirt map with an unowned cell on every tile, running in a GameLoop over the menu. */
	static HexagonMap map(final int width, final int height, final int players) throws Exception
	{
		final GameConfig config = get().getConfig();
		// One layout object is shared by the map and all its tiles.
		final HexGeometry layout = new HexGeometry(50);
		final Tile[][] tiles = new Tile[width][height];
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
			{
				// Every tile gets an unowned cell at EMPTY's full points, so a test can take any
				// tile with own.
				tiles[x][y] = new Tile(x, y, layout, players);
				tiles[x][y].cell = new Cell(tiles[x][y]);
				tiles[x][y].cell.structurePoints = CellType.EMPTY.maxStructurePoints;
			}
		final Player[] list = new Player[players];
		for (int i = 0; i < players; i++)
			list[i] = new Player(i);
		final HexagonMap map = new HexagonMap(tiles, layout, list, "Test map", "basic", config, false);
		// The GameLoop constructor is relied on to set map.loop, which the tests use, so the loop
		// itself is not kept.
		new GameLoop(menu(), map);
		return map;
	}

	/**
	 * Sets the cell up as freshly built for its type, with full structure points and energy, and
	 * adds it to the new owner's cells.
	 */
	static Cell own(final HexagonMap map, final int x, final int y, final int player, final CellType type)
	{
		final Cell cell = map.getTile(x, y).cell;
		cell.owner = map.players[player];
		cell.owner.cells.add(cell);
		cell.type = type;
		cell.structurePoints = type.maxStructurePoints;
		cell.energy = type.maxEnergy;
		return cell;
	}

	/**
	 * Depth-first search that returns true at the first Label whose text equals the given one.
	 */
	static boolean shows(final Element element, final String text)
	{
		if (element instanceof Label && text.equals(((Label) element).getText()))
			return true;
		if (element instanceof Container)
			for (final Element child : ((Container) element).getChildren())
				if (shows(child, text))
					return true;
		return false;
	}
}
