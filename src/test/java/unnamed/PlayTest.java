/*
 * Plays small test maps through the map's own input and logic. It covers the context menu that
 * starts an upgrade, the target and abandon tools that steer attacks, and upkeep on starving
 * cells. It also covers each AI's first choices and the win and lose dialogs. Maps come from
 * TestGame.map and cells from TestGame.own, and time moves by map.doLogic at top speed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import de.aldarel.gui.Element;
import de.aldarel.gui.Label;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.cells.logic.BasicCellLogic;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.map.Resource;
import de.aldarel.mycelium.map.ResourceType;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.mycelium.tiles.Tree;

import java.util.List;

import org.junit.jupiter.api.Test;

class PlayTest
{
	/**
	 * Turns a tile's centre from map pixels into screen coordinates by taking off the scroll
	 * offset, then presses the given button there. The tests use button 1 for the context menu and
	 * 0 for the active tool, and the map must report the click as handled.
	 */
	private static void click(final HexagonMap map, final Tile tile, final int button)
	{
		assertTrue(map.handleMouseClick((int) tile.centerX - map.pixelOffsetX, (int) tile.centerY - map.pixelOffsetY, button, true));
	}

	@Test
	void upgradeThroughTheContextMenu() throws Exception
	{
		final HexagonMap map = TestGame.map(3, 3, 2);
		final Cell cell = TestGame.own(map, 1, 1, 0, CellType.BASIC);
		// Sugar on the tile gives this cell the HARVESTER entry in its menu.
		cell.tile.resources.addResource(new Resource("Sugar", 1000, ResourceType.SOFT));
		click(map, TestGame.own(map, 0, 0, 1, CellType.BASIC).tile, 1);
		assertFalse(map.sidePanel.isVisible()); // no menu on an enemy cell
		click(map, cell.tile, 1);
		assertTrue(map.sidePanel.isVisible());
		// Left-clicking the label reading HARVESTER starts the construction and closes the panel.
		for (final Element item : map.sidePanel.getChildren())
			if (item instanceof Label && "HARVESTER".equals(((Label) item).getText()))
				item.onLeftClick(0, 0);
		assertFalse(map.sidePanel.isVisible());
		assertTrue(cell.isConstructing());
		map.setGameSpeed(32);
		// The tick cap makes a stuck construction fail instead of hanging the test.
		while (cell.isConstructing() && map.ticks < 6000)
			map.doLogic();
		assertEquals(CellType.HARVESTER, cell.type);
	}

	@Test
	void targetAndAbandonSteerAttacks() throws Exception
	{
		final HexagonMap map = TestGame.map(3, 3, 2);
		final Cell attacker = TestGame.own(map, 1, 1, 0, CellType.BASIC);
		final Cell weak = TestGame.own(map, 1, 0, 1, CellType.BASIC), strong = TestGame.own(map, 1, 2, 1, CellType.BASIC);
		// With only 10 points left, weak is what prioritizeAttack picks over strong.
		weak.structurePoints = 10;
		final Player me = map.localPlayer;
		assertSame(weak, BasicCellLogic.prioritizeAttack(me, List.of(strong, weak)));
		// With the target tool active, a click toggles the tile's target mark for the local
		// player.
		new SetTargetToolAction(map.loop, map).run();
		click(map, strong.tile, 0);
		assertTrue(strong.tile.isTargetedBy(me));
		// A target mark wins over the weaker cell: the attack links to strong, and one hit leaves
		// it at 99.
		attacker.type.logic.attack(attacker);
		assertSame(strong, attacker.linkedCell);
		assertEquals(99, strong.structurePoints);
		click(map, strong.tile, 0);
		assertFalse(strong.tile.isTargetedBy(me));
		// The abandon tool toggles its mark the same way.
		new SetAbandonToolAction(map.loop, map).run();
		click(map, weak.tile, 0);
		assertTrue(weak.tile.isAbandonedBy(me));
		attacker.type.logic.attack(attacker);
		assertSame(strong, attacker.linkedCell); // the weaker cell is spared on an abandoned tile
		click(map, weak.tile, 0);
		assertFalse(weak.tile.isAbandonedBy(me));
	}

	@Test
	void starvingCellsLoseTheirDeficit() throws Exception
	{
		final HexagonMap map = TestGame.map(3, 3, 1);
		final Cell cell = TestGame.own(map, 1, 1, 0, CellType.EXPANSION); // upkeep 1
		// Energy 0.25 against an upkeep of 1 leaves 0.75 unpaid, taken from 200 structure points
		// to give 199.25. The second call has no energy left, so on the abandoned tile it takes
		// ten times the full 1.
		cell.energy = 0.25f;
		cell.type.logic.upkeep(cell);
		assertEquals(199.25f, cell.structurePoints);
		cell.tile.setAbandoned(map.localPlayer, true);
		cell.type.logic.upkeep(cell);
		assertEquals(189.25f, cell.structurePoints); // ten times on an abandoned tile
		assertTrue(cell.starving);
	}

	@Test
	void aiTickChangesCells() throws Exception
	{
		// The same setup runs for each AI. Player 0's cell at 1,0 borders player 1's cell at 1,1,
		// and a tree stands at 2,2. Sixty ticks are enough for the first choices, and only
		// StrongAI targets the tree.
		for (final AiFactory ai : List.of(AiFactory.WEAK_AI, AiFactory.STRONG_AI))
		{
			final HexagonMap map = TestGame.map(3, 3, 2);
			TestGame.own(map, 1, 0, 0, CellType.BASIC);
			final Cell cell = TestGame.own(map, 1, 1, 1, CellType.BASIC);
			final Tile tree = map.getTile(2, 2);
			tree.setTree(new Tree(100));
			map.players[1].setAI(ai.create(map.players[1]));
			map.setGameSpeed(32);
			while (map.ticks < 60)
				map.doLogic();
			assertEquals("upgrading to ATTACKER", cell.upgrade.getMessage()); // next to an enemy
			assertEquals(ai == AiFactory.STRONG_AI, tree.isTargetedBy(map.players[1]));
		}
	}

	@Test
	void extinctionShowsTheRightDialog() throws Exception
	{
		HexagonMap map = TestGame.map(3, 3, 3);
		TestGame.own(map, 0, 0, 0, CellType.BASIC);
		final Cell first = TestGame.own(map, 1, 1, 1, CellType.BASIC), last = TestGame.own(map, 2, 2, 2, CellType.BASIC);
		// Player 1 holds a target mark, and losing its last cell must clear it.
		map.getTile(2, 0).setTargeted(map.players[1], true);
		first.conquer(map.localPlayer);
		assertFalse(map.getTile(2, 0).isTargetedBy(map.players[1]));
		assertNull(dialog(map)); // player 2 still lives
		last.conquer(map.localPlayer);
		assertTrue(TestGame.shows(dialog(map), "You win!"));

		// A fresh map in which the local player's only cell is taken must show the lose dialog.
		map = TestGame.map(3, 3, 2);
		final Cell mine = TestGame.own(map, 0, 0, 0, CellType.BASIC);
		TestGame.own(map, 1, 1, 1, CellType.BASIC);
		mine.conquer(map.players[1]);
		assertTrue(TestGame.shows(dialog(map), "You lose!"));
	}

	/**
	 * Runs one frame of the loop's dialog handler so that queued dialogs get shown, then returns
	 * the dialog on screen, or null.
	 */
	private static Element dialog(final HexagonMap map)
	{
		final DialogManager dialogs = Loop.getDialogHandler(map.loop);
		dialogs.doLogic();
		return dialogs.current;
	}
}
