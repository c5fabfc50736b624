/*
 * Creates the game from the stored command-line arguments, parsing them again on each create call;
 * parse and construction errors propagate to the caller.
 */
package unnamed;

import de.aldarel.mycelium.Mycelium;

public class MyceliumFactory implements Factory<Mycelium> {

  private final String[] args;

  public MyceliumFactory(final String[] args) {
    this.args = args;
  }

  @Override
  public Mycelium create() throws Exception {
    return new Mycelium(Mycelium.parseArguments(this.args));
  }

}
