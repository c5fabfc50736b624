/*
 * Loads bitmap fonts as cached resources, reading each font's YAML metrics together with the
 * texture of the same name.
 */
package unnamed;

import de.aldarel.font.Font;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FontLoader extends DefaultResourceCache {

	public FontLoader() throws ResourceLoadException {
		super("fonts/open_sans", false);
	}

	protected Font loadFont(String font) throws Exception {
		try (InputStream in = Resources.getResource(font, "yml")) {
			// A missing YAML stream is reported as a FileNotFoundException naming the expected
			// .yml file.
			if (in == null)
				throw new FileNotFoundException(font + ".yml");
			final DataNode data = YamlUtils.read(in);
			final Texture texture = Resources.getTexture(font);
			// An "xadv" key in the YAML selects the plain BitmapFont format; without it, the data
			// is read as KerningBitmapFont.
			return data.get("xadv") != null
					? BitmapFont.load(data, texture)
					: KerningBitmapFont.load(data, texture);
		}
	}

	@Override
	protected Object loadResource(String path) throws Exception {
		return loadFont(path);
	}

}
