/*
 * Covers starting and steering games. The menu's new-game flow and the random map generator are
 * checked against their settings. Also covered are the keys for pause, speed and scrolling, hex
 * neighbours and distance, and the terrain sliders that share one total. check compares a
 * generated map with its MapSettings, and a failing generator must run once and leave the menu in
 * place.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import de.aldarel.keyboard.KeyEventManager;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.mycelium.ai.StrongAI;
import de.aldarel.mycelium.ai.WeakAI;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.tiles.Tile;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class NewGameTest
{
	@Test
	void generatedMapsHonourTheirSettings() throws Exception
	{
		final Mycelium game = TestGame.get();
		final MainMenuLoop menu = TestGame.menu();
		game.setLoop(menu);
		// The options panel is opened and given one frame to build; Return then starts generation
		// with its current settings.
		menu.showNewGameOptions();
		menu.doLogic();
		menu.keyEventManager.dispatchKeyEvent(Keyboard.KEY_RETURN, '\r', true);
		// Generation can take several frames; the loop stops as soon as the game leaves the menu,
		// at most ten frames.
		for (int i = 0; i < 10 && game.loop == menu; i++)
			menu.doLogic();
		// The panel's default settings are expected to give WeakAI opponents.
		check(RandomMapSettingsPanel.INSTANCE.getSettings(), assertInstanceOf(GameLoop.class, game.loop).getMap(), WeakAI.class);
		// Hand-built settings with StrongAI, passed straight to the generator without the menu.
		final MapSettings settings = new MapSettings(30, 17, 7, 4, false, AiFactory.STRONG_AI, .1f, 50, 250, 2000, .05f, .1f, .8f, true);
		check(settings, new RandomMapGenerator().generate(settings, game.getConfig()), StrongAI.class);

		// A generator that fails is not run again with the same settings on every frame
		final int[] runs = {0};
		game.setLoop(menu);
		// This generator always throws; after start, two frames must have run it only once,
		// cleared mapGeneration and kept the menu as the loop.
		menu.mapGeneration = new MapGenerationLogic<MapSettings>(menu, (input, config) -> {
			runs[0]++;
			throw new IllegalArgumentException("no room for 7 players");
		}, settings);
		menu.mapGeneration.start();
		menu.doLogic();
		menu.doLogic();
		assertEquals(1, runs[0]);
		assertNull(menu.mapGeneration);
		assertSame(menu, game.loop);
	}

	/**
	 * Player 0 must have no AI and every other player the given AI class. Each player starts with
	 * exactly one cell, a MOTHER on a tile whose type passes isHabitale.
	 */
	private static void check(final MapSettings settings, final HexagonMap map, final Class<?> ai)
	{
		assertEquals(settings.width, map.getSizeX());
		assertEquals(settings.height, map.getSizeY());
		assertEquals(settings.players, map.players.length);
		for (final Player player : map.players)
		{
			assertEquals(player.id > 0 ? ai : null, player.hasAI() ? player.getAI().getClass() : null);
			assertEquals(1, player.cells.size());
			final Cell mother = player.cells.iterator().next();
			assertEquals(CellType.MOTHER, mother.type);
			assertTrue(mother.tile.type.isHabitale());
		}
	}

	@Test
	void keysPauseSpeedAndScrollTheMap() throws Exception
	{
		final HexagonMap map = TestGame.map(30, 20, 1);
		final KeyEventManager keys = map.loop.keyEventManager;
		// Space toggles pause, so a second press resumes play.
		keys.dispatchKeyEvent(Keyboard.KEY_SPACE, ' ', true);
		assertTrue(map.paused);
		keys.dispatchKeyEvent(Keyboard.KEY_SPACE, ' ', true);
		assertFalse(map.paused);
		// Key 1 sets the slowest speed, 1/16, and key 0 the fastest, 32.
		keys.dispatchKeyEvent(Keyboard.KEY_1, '1', true);
		assertEquals(1 / 16f, map.getGameSpeed());
		keys.dispatchKeyEvent(Keyboard.KEY_0, '0', true);
		assertEquals(32f, map.getGameSpeed());
		// A held arrow key scrolls on every frame until it is released
		final int x = map.pixelOffsetX, step = TestGame.get().getConfig().scrollSpeedArrowKeys;
		// Press and release only change the key's state; the scrolling happens in keys.doLogic,
		// once per frame while held. Two frames held give two steps, and the frame after release
		// adds none.
		keys.dispatchKeyEvent(Keyboard.KEY_RIGHT, (char) 0, true);
		keys.doLogic();
		keys.doLogic();
		keys.dispatchKeyEvent(Keyboard.KEY_RIGHT, (char) 0, false);
		keys.doLogic();
		assertEquals(x + 2 * step, map.pixelOffsetX);

		// A map smaller than the screen only scrolls back to its centred place
		final HexagonMap small = TestGame.map(3, 3, 1);
		// Centring on the middle tile gives the small map its resting offset, kept as the
		// reference.
		small.centerViewport(1, 1);
		final int centreX = small.pixelOffsetX, centreY = small.pixelOffsetY;
		// Moving both offsets 100 away lets a scroll of -30 come back to 70 from centre; the next
		// -100 would pass the centre and stops on it.
		small.pixelOffsetX += 100;
		small.pixelOffsetY += 100;
		small.scrollHorizontally(-30);
		small.scrollVertically(-30);
		assertEquals(centreX + 70, small.pixelOffsetX);
		assertEquals(centreY + 70, small.pixelOffsetY);
		small.scrollHorizontally(-100);
		small.scrollVertically(-100);
		assertEquals(centreX, small.pixelOffsetX);
		assertEquals(centreY, small.pixelOffsetY);
	}

	@Test
	void hexDistanceMatchesTheMapNeighbours() throws Exception
	{
		final HexagonMap map = TestGame.map(6, 5, 1);
		// Neighbours come in a fixed order of six directions; at corner 0,0 only indices 2 and 3
		// lie on the map, and the rest are null.
		final Cell[] corner = map.getTile(0, 0).cell.getNeighbors();
		assertArrayEquals(new Cell[] {null, null, map.getTile(1, 0).cell, map.getTile(0, 1).cell, null, null}, corner);
		// getNeighbor wraps its index, so -1 means the same as 5.
		assertSame(map.getTile(2, 2).getNeighbor(5), map.getTile(2, 2).getNeighbor(-1)); // the directions are a ring
		// For each tile, a breadth-first search gives the true step count to every reachable tile.
		// HexagonMap.distance must equal it for every pair, and getTilesInRadius with 2 must
		// return exactly the tiles two steps away or less.
		for (final Tile from : map)
		{
			// Breadth-first steps over the neighbours
			final Map<Tile, Integer> steps = new HashMap<>();
			final ArrayDeque<Tile> queue = new ArrayDeque<>();
			steps.put(from, 0);
			queue.add(from);
			while (!queue.isEmpty())
			{
				final Tile tile = queue.poll();
				for (final Tile n : tile.getNeighbors())
					if (n != null && steps.putIfAbsent(n, steps.get(tile) + 1) == null)
						queue.add(n);
			}
			final Set<Tile> inRange = new HashSet<>();
			for (final Map.Entry<Tile, Integer> e : steps.entrySet())
			{
				assertEquals(e.getValue(), HexagonMap.distance(from, e.getKey()), from.x + "," + from.y + " -> " + e.getKey().x + "," + e.getKey().y);
				if (e.getValue() <= 2)
					inRange.add(e.getKey());
			}
			assertEquals(inRange, map.getTilesInRadius(from.x, from.y, 2));
		}
	}

	@Test
	void terrainSlidersKeepTheirTotal() throws Exception
	{
		TestGame.get();
		// Range 1000 with starts of 100, 100 and 800; syncValues ties them to add up to 1000.
		final IntSlider water = new IntSlider(1000, 100), holes = new IntSlider(1000, 100), dirt = new IntSlider(1000, 800);
		IntSlider.syncValues(1000, water, holes, dirt);
		final IntSlider[] sliders = {water, holes, dirt};
		// Three frames over every slider give a change time to be spread over the others before
		// anything is checked.
		final Runnable frames = () ->
		{
			for (int frame = 0; frame < 3; frame++)
				for (final IntSlider s : sliders)
					s.doLogic();
		};
		frames.run();
		// Trace: holes going to 0 passes its 100 to water and dirt. Water going to 0 leaves dirt
		// with all 1000. Dirt going to 400 leaves 600 for the other two.
		holes.setIndex(0);
		frames.run();
		assertEquals(0, holes.getValue());
		assertEquals(1000, water.getValue() + dirt.getValue());
		water.setIndex(0);
		frames.run();
		assertEquals(1000, dirt.getValue()); // the balancer hands one slider the full total
		dirt.setIndex(400);
		frames.run();
		assertEquals(400, dirt.getValue());
		assertEquals(600, water.getValue() + holes.getValue());
	}
}
