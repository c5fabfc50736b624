/*
 * Cell logic whose only action is self-repair; every other phase does nothing, and repair spends
 * no energy.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.logic.CellLogic;

public class RepairLogic implements CellLogic {

  @Override
  public void attack(final Cell cell) {}

  @Override
  public void generateEnergy(final Cell cell) {}

  @Override
  public void repair(final Cell cell) {
    if (cell.structurePoints < cell.type.maxStructurePoints) {
      // Restores at most the repair rate and never goes past the maximum: a rate of 5 with 3
      // points missing restores 3.
      final float val = Math.min(cell.type.repairRate, cell.type.maxStructurePoints - cell.structurePoints);
      if (val > 0) {
        cell.increaseStructurePoints(val);
      }
    }
  }

  @Override
  public void special(final Cell cell) {}

  @Override
  public void transferEnergy(final Cell cell) {}

  @Override
  public void upkeep(final Cell cell) {}

}
