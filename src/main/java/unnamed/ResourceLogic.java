/*
 * Harvesting cell logic that generates energy as usual, then marks the cell idle once its tile has
 * no resources left.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.logic.BasicCellLogic;

public class ResourceLogic extends BasicCellLogic {

  public ResourceLogic() {
    this.harvester = true;
  }

  @Override
  public void generateEnergy(final Cell cell) {
    super.generateEnergy(cell);
    cell.idling = !cell.tile.resources.hasResources();
  }

}
