/*
 * Creates a new RudimentAI for the given player on each call; create delegates to the typed
 * method.
 */
package unnamed;

import de.aldarel.mycelium.ai.AI;
import de.aldarel.mycelium.ai.RudimentAI;
import de.aldarel.mycelium.map.Player;

class RudimentAiFactory implements AiFactory {

  public AI createRudimentAi(final Player player) {
    return new RudimentAI(player);
  }

  @Override
  public AI create(final Player player) {
    return createRudimentAi(player);
  }

}
