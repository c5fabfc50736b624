/*
 * Raw-typed factory that turns a splash loop into a main menu loop for that splash loop's
 * application; the stored game field is not used.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.utils.factories.ParametrizedFactory;

public class LoopFactory implements ParametrizedFactory {

  final Mycelium mycelium;

  public LoopFactory(final Mycelium mycelium) {
    this.mycelium = mycelium;
  }

  public Loop<Mycelium> createLoop(final SplashLoop<Mycelium> input) {
    return new MainMenuLoop(input.getApplication(), MenuBackground.create());
  }

  @Override
  public Object create(final Object object) {
    // An argument that is not a SplashLoop throws ClassCastException here; the generic parameter
    // itself is unchecked.
    return createLoop((SplashLoop<Mycelium>) object);
  }

}
