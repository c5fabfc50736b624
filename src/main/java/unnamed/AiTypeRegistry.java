/*
 * Maps AI class simple names to the shared AI factories through one static cache, so a lookup by
 * name returns the matching factory.
 */
package unnamed;

import de.aldarel.mycelium.ai.RudimentAI;
import de.aldarel.mycelium.ai.StrongAI;
import de.aldarel.mycelium.ai.WeakAI;

public class AiTypeRegistry extends NamedCache<AiFactory> {

  private static final AiTypeRegistry INSTANCE = new AiTypeRegistry();

  static {
    // Keys are the classes' simple names, so a lookup must use a name such as "WeakAI", not a
    // fully qualified class name.
    INSTANCE.put(RudimentAI.class.getSimpleName(), AiFactory.RUDIMENT_AI);
    INSTANCE.put(WeakAI.class.getSimpleName(), AiFactory.WEAK_AI);
    INSTANCE.put(StrongAI.class.getSimpleName(), AiFactory.STRONG_AI);
  }

  private AiTypeRegistry() {
    super(AiFactory.RUDIMENT_AI, false);
  }

  public static AiFactory getFactory(final String name) {
    return INSTANCE.get(name);
  }

}
