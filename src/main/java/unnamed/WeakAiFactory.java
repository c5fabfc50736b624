/*
 * Creates a new WeakAI for the given player on each call; create delegates to the typed method.
 */
package unnamed;

import de.aldarel.mycelium.ai.AI;
import de.aldarel.mycelium.ai.WeakAI;
import de.aldarel.mycelium.map.Player;

class WeakAiFactory implements AiFactory {

  public AI createWeakAi(final Player player) {
    return new WeakAI(player);
  }

  @Override
  public AI create(final Player player) {
    return createWeakAi(player);
  }

}
