/*
 * Switches the game's loop to an updater panel that wraps a fresh main menu with a new menu
 * background.
 */
package unnamed;

import de.aldarel.mycelium.Mycelium;

public class GameStarter implements Runnable {
  final Mycelium mycelium;

  public GameStarter(final Mycelium mycelium) {
    this.mycelium = mycelium;
  }

  @Override
  public void run() {
    mycelium.setLoop(new UpdaterPanel(new MainMenuLoop(mycelium, MenuBackground.create()), true));
  }

}
