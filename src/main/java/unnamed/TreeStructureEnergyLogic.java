/*
 * Turns tree structure into cell energy on tree tiles, with each two energy costing the tree one
 * structure point.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.logic.BasicCellLogic;

public class TreeStructureEnergyLogic extends BasicCellLogic {

  @Override
  public void generateEnergy(final Cell cell) {
    if (cell.tile.hasTree()) {
      // Rounds down to an even number so the halving below is exact: a minimum of 7.5 gives 6.
      final int val = (int)Math.min(cell.type.maxEnergy - cell.energy, cell.type.harvestRate) / 2 * 2;
      if (val > 0) {
        cell.increaseEnergy(val);
        cell.tile.decreaseTreeStructurePoints(val / 2);
        cell.stats.energyGenerated += val;
        cell.idling = false;
      }
    } else {
      cell.idling = true;
    }
  }

}
