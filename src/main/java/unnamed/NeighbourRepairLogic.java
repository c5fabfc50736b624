/*
 * Repairs whichever same-owner cell, the repairer or one of its direct neighbours, has the lowest
 * structure ratio, pays from the repairer's energy and shows floating healing text.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.logic.BasicCellLogic;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.utils.FloatMath;

public class NeighbourRepairLogic extends BasicCellLogic {

  @Override
  public void repair(final Cell repairCell) {
    Cell targetCell = repairCell;
    // The ratio of current to maximum structure points; a neighbour is chosen only when its ratio
    // is strictly lower, so ties keep the earlier cell.
    float minQuota = repairCell.structurePoints / repairCell.type.maxStructurePoints;
    for (final Tile neighbor: repairCell.tile.neighbors) {
      if (neighbor != null && neighbor.cell != null && neighbor.cell.owner == repairCell.owner && neighbor.cell.structurePoints / neighbor.cell.type.maxStructurePoints < minQuota) {
        targetCell = neighbor.cell;
        minQuota = neighbor.cell.structurePoints / neighbor.cell.type.maxStructurePoints;
      }
    }
    if (targetCell.structurePoints < targetCell.type.maxStructurePoints) {
      // Consumption is counted at the full repair rate, even when less is actually spent.
      repairCell.stats.consumption += repairCell.type.repairRate;
      // Energy is truncated to whole units: with rate 3, energy 2.7 and 10 points missing, 2
      // points are repaired.
      final float val = FloatMath.min(repairCell.type.repairRate, (int)repairCell.energy,
                                      targetCell.type.maxStructurePoints - targetCell.structurePoints);
      if (val > 0) {
        repairCell.spendEnergy(val);
        targetCell.increaseStructurePoints(val);
        // Floating text shows only whole points, so a repair below one point heals without text.
        if (val >= 1) {
          repairCell.tile.hexMap.floatingText.addHealing(targetCell.tile, repairCell.owner, (int)val);
        }
        repairCell.idling = false;
      } else {
        repairCell.idling = true;
      }
    } else {
      repairCell.idling = true;
    }
  }

}
