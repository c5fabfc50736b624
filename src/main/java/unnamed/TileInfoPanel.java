/*
 * Tooltip showing the cell, resources and tree of the tile under the mouse once the mouse has
 * stayed on that tile for over half a second. doLogic tracks the hovered tile and a timer each
 * tick and, while the panel is visible, rebuilds the content with showTile and moves the panel to
 * the cursor. Rows come from RowFactory and are reused, and setRowText lays a row out again only
 * when its value text changed.
 */
package unnamed;

import de.aldarel.font.Font;
import de.aldarel.gui.Container;
import de.aldarel.gui.Label;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Resource;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.resources.Resources;
import de.aldarel.utils.Utils;
import de.aldarel.utils.factories.ParametrizedFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

class TileInfoPanel extends Container
{
	private final ParametrizedFactory<Label, String> labelFactory = new LabelFactory(this);
	private final ParametrizedFactory<Container, String> rowFactory = new RowFactory(this);

	private final HexagonMap map;
	/**
	 * Groups thousands and keeps one decimal, e.g. 1234.56 becomes 1,234.6 in a locale that uses
	 * commas.
	 */
	private final NumberFormat energyFormat = new DecimalFormat(",##0.0");
	private long hoverStartTime;
	private Tile hoveredTile;

	/**
	 * The font must be set before moreLabel and the rows below, since the factories read it when
	 * called and field initialisers run in declaration order.
	 */
	final Font font = Resources.getFont(null);
	Label moreLabel = labelFactory.create("    [...]");
	private final Container resourcesRow = rowFactory.create("Resources:");
	private final Container cellRow = rowFactory.create("Cell:");
	private final Container energyRow = rowFactory.create("    Energy:");
	private final Container hpRow = rowFactory.create("    HP:");

	public TileInfoPanel(HexagonMap map)
	{
		this.map = map;
		setSprite(GuiAssets.lightBox);
	}

	@Override
	public void doLogic()
	{
		super.doLogic();
		// LWJGL counts mouse y from the bottom, so it is flipped to top-down before the hit test.
		Tile tile = map.findHexagon(Mouse.getX(), Display.getHeight() - Mouse.getY());
		if (tile != hoveredTile)
		{
			hoverStartTime = System.currentTimeMillis();
			hoveredTile = tile;
			// Resetting the width lets the panel shrink to the new tile's content; showTile only
			// ever keeps or grows the width.
			setWidth(0);
		}
		// A null tile hides the panel at once; otherwise the panel stays hidden until 500 ms after
		// the hover began.
		setVisible(tile != null ? System.currentTimeMillis() > hoverStartTime + 500 : false);
		if (visible)
		{
			showTile(hoveredTile);
			// Offsetting by half the panel's size puts a corner rather than the centre at the
			// cursor, in coordinates centred on the display.
			setCenter(Mouse.getX() + getWidth() / 2 - Display.getWidth() / 2, Display.getHeight() / 2 - Mouse.getY() + getHeight() / 2);
		}
	}

	private void showTile(Tile tile)
	{
		clearChildren();
		if (tile.cell != null)
		{
			final Cell cell = tile.cell;
			addChild(setRowText(cellRow, cell.type.toString() + (cell.upgrade != null ? ", " + cell.upgrade.getMessage() : "")));
			addChild(setRowText(hpRow, (int)cell.structurePoints + "/" + cell.type.maxStructurePoints));
			// The energy row is skipped for types with no energy capacity, which also keeps the
			// percentage from dividing by zero.
			if (cell.type.maxEnergy > 0) addChild(setRowText(energyRow, energyFormat.format(cell.energy) + "/" + cell.type.maxEnergy + " ("
					+ Utils.percentFormat.format(cell.energy / cell.type.maxEnergy) + ")"));
		}
		// Up to three resources are listed in full; with more, a copy sorted by
		// ResourceValueComparator supplies the first three, followed by the "[...]" label.
		if (tile.resources.hasResources())
		{
			setRowValue(resourcesRow, tile.resources.amount);
			addChild(resourcesRow);
			if (tile.resources.getResources().size() <= 3) for (Resource res : tile.resources.getResources())
				addChild(labelFactory.create("    " + res.name + " " + res.amount));
			else
			{
				List<Resource> list = new ArrayList<>(tile.resources.getResources());
				Collections.sort(list, new ResourceValueComparator(this));
				for (int i = 0; i < 3; i++)
				{
					Resource res = list.get(i);
					addChild(labelFactory.create("    " + res.name + " " + res.amount));
				}
				addChild(moreLabel);
			}
		}
		if (tile.hasTree()) addChild(labelFactory.create("Tree: " + tile.getTree().structurePoints + " HP"));
		int width = getWidth();
		layoutVertical(10, 5);
		// Keeping the earlier width stops the panel from shrinking and jittering while values on
		// the same tile change.
		if (width > getWidth()) setWidth(width);
	}

	private static Container setRowValue(Container row, int value)
	{
		return setRowText(row, String.valueOf(value));
	}

	private static Container setRowText(Container row, String text)
	{
		final Label l = (Label)row.getChildren().get(1);
		// Skipping unchanged text avoids packing and laying out the row again on every tick.
		if (!l.getText().equals(text))
		{
			l.setText(text);
			l.pack();
			row.layoutHorizontal(0, 10);
		}
		return row;
	}
}
