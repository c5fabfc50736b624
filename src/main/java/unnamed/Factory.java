package unnamed;

import de.aldarel.Application;

public interface Factory<T extends Application<? extends GameConfig2>> {

    T create() throws Exception;

}
