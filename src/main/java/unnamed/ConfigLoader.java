/*
 * Contract for turning a file into a typed application config; loading may throw any exception.
 */
package unnamed;

import java.io.File;

public interface ConfigLoader<Config extends ApplicationConfig>
{
	public Config loadConfig(File file) throws Exception;
}
