/*
 * Runs the basic attack, then marks the cell idle whenever it ends the attack with no linked cell.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.logic.BasicCellLogic;

public class AttackLogic extends BasicCellLogic {

  @Override
  public void attack(final Cell cell) {
    super.attack(cell);
    cell.idling = cell.linkedCell == null;
  }

}
