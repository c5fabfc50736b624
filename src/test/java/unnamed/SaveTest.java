/*
 * Saves a prepared map twice, then drives the continue, load screen, load and delete actions,
 * checking each time that the loaded map matches the saved one. A save reports its file through
 * GameSavedEvent, and the Saves listener puts it in a blocking queue the test waits on. Files go
 * to the saves folder of the working directory, and the finally block removes both saves and their
 * previews.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import de.aldarel.events.EventListener;
import de.aldarel.events.Listener;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.mycelium.ai.StrongAI;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.cells.constructions.CellDowngrade;
import de.aldarel.mycelium.cells.constructions.CellUpgrade;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.events.GameSavedEvent;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.mycelium.tiles.Tree;
import de.aldarel.resources.Resources;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SaveTest
{
	/**
	 * poll with a timeout on this queue lets the test wait until each save has finished.
	 */
	public static class Saves implements Listener
	{
		final BlockingQueue<File> files = new LinkedBlockingQueue<>();

		@EventListener
		public void onGameSaved(final GameSavedEvent event)
		{
			files.add(event.getFile());
		}
	}

	@Test
	void saveLoadListAndDelete() throws Exception
	{
		final Mycelium game = TestGame.get();
		final HexagonMap map = TestGame.map(4, 3, 2);
		// The state covers what a save must keep: an AI, an upgrade in progress with its energy, a
		// downgrade with a null type and a cell at 0 points. It also covers target and abandon
		// marks, a tree and the tick count.
		map.players[1].setAI(AiFactory.STRONG_AI.create(map.players[1]));
		final Cell mine = TestGame.own(map, 0, 0, 0, CellType.BASIC);
		mine.setConstruction(new CellUpgrade(CellType.HARVESTER));
		mine.upgrade.progress = 5;
		mine.energy = 2.5f;
		TestGame.own(map, 1, 0, 0, CellType.STORAGE).setConstruction(new CellDowngrade(null, 10)); // keeps its type
		TestGame.own(map, 3, 2, 1, CellType.BASIC).structurePoints = 0;
		map.getTile(1, 1).setTargeted(map.players[1], true);
		map.getTile(2, 1).setAbandoned(map.localPlayer, true);
		map.getTile(2, 1).setTree(new Tree(200));
		map.ticks = 1234;
		final Saves saves = new Saves();
		map.eventManager.registerListener(saves);
		map.save();
		final File older = saves.files.poll(20, TimeUnit.SECONDS);
		map.save();
		final File newer = saves.files.poll(20, TimeUnit.SECONDS);
		final String[] names = {older.getName().replace(".sav", ""), newer.getName().replace(".sav", "")};
		try
		{
			assertTrue(new File("saves", names[1] + ".png").isFile());
			// The listing follows the modification time, not the name
			newer.setLastModified(System.currentTimeMillis() + 100000000);
			older.setLastModified(System.currentTimeMillis() + 200000000);
			assertEquals(List.of(older, newer), SaveSelectionScreen.listSaveFiles().subList(0, 2));
			final MainMenuLoop menu = new MainMenuLoop(game, null);
			game.setLoop(menu);
			// Continue loads the newest save by modification time, which is older here.
			new ContinueAction(menu).run();
			assertLoaded(map, assertInstanceOf(GameLoop.class, game.loop).getMap());

			menu.openLoadScreen();
			final SaveSelectionScreen screen = (SaveSelectionScreen) game.loop;
			final int count = screen.savesList.size();
			final SaveGameEntry entry = screen.savesList.getValue();
			assertEquals(older, entry.file);
			assertEquals(256, Resources.getTexture(entry.screenshotPath).getImageWidth()); // its own preview, not the fallback
			// Stats load in the background, so the test waits up to five seconds for entry.loaded.
			for (int i = 0; i < 100 && !entry.loaded; i++)
				Thread.sleep(50);
			assertEquals("4x3", entry.stats.get("Dimension"));
			new SaveLoadAction(screen).run();
			assertLoaded(map, assertInstanceOf(GameLoop.class, game.loop).getMap());

			// Deleting the selected entry removes its file, its preview and its place in the list.
			new DeleteSaveAction(screen).run();
			assertFalse(older.exists());
			assertFalse(new File("saves", names[0] + ".png").exists());
			assertEquals(count - 1, screen.savesList.size());
			game.setLoop(menu);
			new ContinueAction(menu).run(); // on to the newest one left
			assertLoaded(map, assertInstanceOf(GameLoop.class, game.loop).getMap());
		}
		finally
		{
			for (final String name : names)
			{
				new File("saves", name + ".sav").delete();
				new File("saves", name + ".png").delete();
			}
		}
	}

	/**
	 * Compares every tile through serialize. Player 0 must load without an AI and player 1 with
	 * StrongAI, and the cell at 0 points must still be there.
	 */
	private static void assertLoaded(final HexagonMap saved, final HexagonMap loaded)
	{
		assertEquals(saved.ticks, loaded.ticks);
		assertNull(loaded.players[0].getAI());
		assertInstanceOf(StrongAI.class, loaded.players[1].getAI());
		assertEquals(saved.players[1].cells.size(), loaded.players[1].cells.size());
		for (final Tile tile : saved)
			assertEquals(tile.serialize(), loaded.getTile(tile.x, tile.y).serialize());
		assertEquals(0, loaded.getTile(3, 2).cell.structurePoints);
	}
}
