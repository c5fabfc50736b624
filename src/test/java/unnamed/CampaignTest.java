/*
 * Walks the tutorial campaign end to end. Opening it lists two missions, and the second starts a
 * game that cannot be saved, wrapped by the campaign screen. In that game a WeakAI opponent has a
 * single MOTHER cell, and going back returns to the main menu.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.mycelium.ai.WeakAI;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.map.HexagonMap;

import org.junit.jupiter.api.Test;

class CampaignTest
{
	@Test
	void tutorialZipListsItsMissionsAndPlaysTheirMaps() throws Exception
	{
		// data/missions/tutorial_mission.zip is built from src/main/missions/tutorial_mission by the build
		final Mycelium game = TestGame.get();
		final MainMenuLoop menu = TestGame.menu();
		new TutorialAction(menu).run();
		final CampaignScreen screen = (CampaignScreen) game.loop;
		assertEquals(2, screen.missionList.size());
		assertEquals("First Steps", screen.missionList.getValue().toString());
		// Moves the selection from the first mission to the second before starting it.
		screen.missionList.moveSelection(1);
		new PlayMissionAction(screen).run();
		final GameLoop loop = (GameLoop) game.loop;
		final HexagonMap map = loop.getMap();
		assertSame(screen, loop.getWrapped());
		assertFalse(map.saveable);
		assertInstanceOf(WeakAI.class, map.players[1].getAI());
		assertEquals(CellType.MOTHER, map.getTile(10, 6).cell.type);
		assertEquals(1, map.players[1].cells.size());
		// The map has no tile at (0, 7).
		assertNull(map.getTile(0, 7));
		new CampaignBackAction(screen).run();
		assertSame(menu, game.loop);
	}
}
