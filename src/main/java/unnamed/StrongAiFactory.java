/*
 * Creates a new StrongAI for the given player on each call; create delegates to the typed method.
 */
package unnamed;

import de.aldarel.mycelium.ai.AI;
import de.aldarel.mycelium.ai.StrongAI;
import de.aldarel.mycelium.map.Player;

class StrongAiFactory implements AiFactory {

  public AI createStrongAi(final Player player) {
    return new StrongAI(player);
  }

  @Override
  public AI create(final Player player) {
    return createStrongAi(player);
  }

}
