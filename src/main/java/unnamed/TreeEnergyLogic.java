/*
 * Generates energy for cells on tree tiles, capped by free capacity, harvest rate and a hundredth
 * of the tree's wood, without consuming any wood.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.logic.BasicCellLogic;
import de.aldarel.utils.FloatMath;

public class TreeEnergyLogic extends BasicCellLogic {

  @Override
  public void generateEnergy(final Cell cell) {
    if (cell.tile.hasTree()) {
      // The result is truncated to whole units: capacity 10, rate 4 and wood 250 give
      // min(10,4,2.5)=2.
      final int val = (int)FloatMath.min(cell.type.maxEnergy - cell.energy, cell.type.harvestRate,
                                         cell.tile.tree.woodAmount / 100f);
      if (val > 0) {
        cell.increaseEnergy(val);
        cell.stats.energyGenerated += val;
        cell.idling = false;
      }
    } else {
      // Without a tree the cell idles; a zero yield on a tree tile leaves idling unchanged.
      cell.idling = true;
    }
  }

}
