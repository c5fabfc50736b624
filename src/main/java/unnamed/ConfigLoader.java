package unnamed;

import java.io.File;

public interface ConfigLoader<Config extends GameConfig2>
{
	public Config loadConfig(File file) throws Exception;
}
