/*
 * Builds a two-label row for TileInfoPanel: a caption in the panel's font followed by an empty
 * value label, aligned left.
 */
package unnamed;

import de.aldarel.gui.Alignment;
import de.aldarel.gui.Container;
import de.aldarel.gui.Label;
import de.aldarel.utils.factories.ParametrizedFactory;

class RowFactory implements ParametrizedFactory<Container, String>
{
	final TileInfoPanel panel;

	RowFactory(TileInfoPanel panel)
	{
		this.panel = panel;
	}

	public Container createRow(final String text)
	{
		// The value label must stay the second child, since TileInfoPanel.setRowText fetches index
		// 1 to update it.
		return (Container)new Container(new Label(text, panel.font), new Label("", panel.font)).setAlignment(Alignment.LEFT);
	}

	@Override
	public Container create(String text)
	{
		return createRow(text);
	}
}
