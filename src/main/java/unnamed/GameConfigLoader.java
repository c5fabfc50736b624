package unnamed;

import java.io.File;

public class GameConfigLoader implements ConfigLoader<GameConfig> {

  /**
   * Loads a GameConfig from the given file
   */
  @Override
  public GameConfig loadConfig(final File configFile) throws Exception {
    return new GameConfig(configFile);
  }

}
