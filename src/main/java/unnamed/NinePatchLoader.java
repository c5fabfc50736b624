/*
 * Loads nine-patches through DefaultResourceCache by pairing the texture at a path with a YAML
 * file of the same path giving border sizes in pixels and an optional linearCenter flag.
 */
package unnamed;

import de.aldarel.resources.Resources;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class NinePatchLoader extends DefaultResourceCache<NinePatch> {
	public NinePatchLoader() {
		super((NinePatch) null, true);
	}

	protected NinePatch loadNinePatch(String path) throws IOException {
		// try-with-resources accepts a null resource, so the null check inside still runs and
		// reports the missing file.
		try (InputStream is = Resources.getResource(path, "yml")) {
			if (is == null) throw new FileNotFoundException(path + ".yml");
			final DataNode node = YamlUtils.read(is);
			// top, right, bottom and left are read with no default value, while linearCenter falls
			// back to false.
			return new NinePatch(Resources.getTexture(path), node.getInt("top"), node.getInt("right"), node.getInt("bottom"), node.getInt("left"), node.getBoolean(
					"linearCenter", false));
		}
	}

	@Override
	protected NinePatch loadResource(String resource) throws Exception {
		return loadNinePatch(resource);
	}
}
