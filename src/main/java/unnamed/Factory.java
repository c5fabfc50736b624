/*
 * Builds an application instance and lets any exception from setup propagate.
 */
package unnamed;

import de.aldarel.Application;

public interface Factory<T extends Application<? extends ApplicationConfig>> {

    T create() throws Exception;

}
