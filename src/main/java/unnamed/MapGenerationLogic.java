/*
 * Generates a map from settings inside the main menu's logic manager, then switches the
 * application to a game loop on the result. start() registers the task both as a working task and
 * as a logic entry. doLogic() runs the generator; on an exception or a non-null map, it
 * unregisters itself and clears the parent's map generation reference.
 */
package unnamed;

import de.aldarel.Logic;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.utils.logging.Log;

class MapGenerationLogic<T extends MapSettings> implements Logic {
  private final MapGenerator<T> generator;
  private final T input;
  /**
   * Stays null until a generate call returns a map; a null result without an exception leaves the
   * task registered, so doLogic runs again.
   */
  private HexagonMap map;

  final MainMenuLoop parent;

  /**
   * @param parent    the parent loop
   * @param generator the map generator
   * @param input     the generator input
   */
  MapGenerationLogic(final MainMenuLoop parent, final MapGenerator<T> generator, final T input) {
    this.parent = parent;
    this.generator = generator;
    this.input = input;
  }

  @Override
  public void doLogic() {
    try {
      map = this.generator.generate(this.input, parent.application.getConfig());
    } catch (final Exception e) {
      Log.severe("Error in map generator:", e);
      Loop.message("Error in map generator: " + e.getMessage());
      stop(); // no retry with the same settings
      parent.mapGeneration = null;
    }
    if (map != null) {
      parent.application.setLoop(new GameLoop(this.parent, map));
      stop();
      parent.mapGeneration = null;
    }
  }

  public void start() {
    MainMenuLoop.addWorkingTask(this, "Generating map");
    parent.logicManager.register(this, "MapComputer", -1001);
  }

  public void stop() {
    MainMenuLoop.removeWorkingTask(this);
    parent.logicManager.unregister(this);
  }

}
