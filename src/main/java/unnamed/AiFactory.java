/*
 * Creates an AI for a given player; one shared factory instance per difficulty is kept for callers
 * and the name registry to reuse.
 */
package unnamed;

import de.aldarel.mycelium.ai.AI;
import de.aldarel.mycelium.map.Player;
import de.aldarel.utils.factories.ParametrizedFactory;

public interface AiFactory extends ParametrizedFactory<AI,Player> {

  public static final AiFactory WEAK_AI = new WeakAiFactory();
  public static final AiFactory RUDIMENT_AI = new RudimentAiFactory();
  public static final AiFactory STRONG_AI = new StrongAiFactory();

}
