/*
 * Loads the shared GUI fonts, textures, nine-patch boxes and greyscale shader once, when the class
 * is first initialized, and keeps them in static constants.
 */
package unnamed;

import de.aldarel.font.Font;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;

import org.lwjgl.LWJGLException;

public class GuiAssets {
	public static final Font sansFont = Resources.getFont("fonts/liberation_sans"), monoFont = Resources.getFont("fonts/bitstream_vera_sans_mono"), boldFont = Resources
			.getFont("fonts/liberation_sans_bold_outlined");
	public static final Texture checkboxChecked = Resources.getTexture("img/gui/checkbox_checked"), checkboxUnchecked = Resources.getTexture("img/gui/checkbox_unchecked"), listArrow = Resources
	.getTexture("img/gui/list_arrow"), errorIcon = Resources.getTexture("img/gui/dialog_error_icon"), slider = Resources.getTexture("img/gui/slider"), sliderArrow = Resources
	.getTexture("img/gui/slider_arrow"), sliderBar = Resources.getTexture("img/gui/slider_bar");
	/**
	 * Must stay above the nine-patch constants, because static initializers run in textual order
	 * and those constants call loader.get.
	 */
	public static final NinePatchLoader loader = new NinePatchLoader();
	public static final NinePatch lightBox = loader.get("img/gui/box_light"), toplessBox = loader.get("img/gui/box_topless"), messageBox = loader.get("img/gui/box_msg"),
	buttonBox = loader.get("img/gui/button"), buttonDownBox = loader.get("img/gui/button_down"), labelBox = loader.get("img/gui/label"), lightLabelBox = loader
	.get("img/gui/label_light"), textBox = loader.get("img/gui/textbox");
	public static final GreyscaleShader greyShader;
	static {
		try {
			greyShader = new GreyscaleShader();
		} catch (LWJGLException e) {
			// Throwing here makes class initialization fail, so any later use of GuiAssets throws
			// NoClassDefFoundError.
			throw new AssertionError("Failed to create grey shader: ", e);
		}
	}
}
