/*
 * Creates left-aligned labels in the owning TileInfoPanel's font; create simply delegates to
 * createLabel.
 */
package unnamed;

import de.aldarel.gui.Alignment;
import de.aldarel.gui.Label;
import de.aldarel.utils.factories.ParametrizedFactory;

class LabelFactory implements ParametrizedFactory<Label, String>
{
	final TileInfoPanel panel;

	LabelFactory(TileInfoPanel panel)
	{
		this.panel = panel;
	}

	public Label createLabel(final String text)
	{
		// The panel's font is read on each call, so it must already be set when the first label is
		// made.
		return (Label)new Label(text, panel.font).setAlignment(Alignment.LEFT);
	}

	@Override
	public Label create(String text)
	{
		return createLabel(text);
	}
}
