/*
 * A range attack that caps hits by the target's structure points, and that strikes unowned cells
 * anywhere in range but other players' cells only on adjacent tiles.
 */
package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.utils.IntMath;

import java.util.ArrayList;
import java.util.List;

public class DirectAttackLogic extends RangeAttackLogic {

  /**
   * Creates the logic for attacking with the given range, damages are limited by the neighbour cell hitpoints
   * @param range the attack range
   */
  public DirectAttackLogic(final int range) {
    super(range);
  }

  @Override
  public void attackTarget(final Cell attacker, final Cell target, final int damage) {
    // Empty cells take five structure points per hit, so fewer hits are needed: with 12 structure
    // points, ceil(12/5)=3 hits, which deal 15 damage for 3 energy.
    final int multiplier = target.type == CellType.EMPTY ? 5 : 1;
    final int hits = Math.min(damage, IntMath.ceil(target.structurePoints / multiplier));
    performAttack(attacker, target, hits * multiplier, hits);
  }

  @Override
  public Iterable<Cell> findAttackableCells(final Cell sourceCell) {
    final List<Cell> targets = new ArrayList<Cell>();
    final Tile sourceTile = sourceCell.tile;
    for (final Tile tile: sourceCell.tile.getNeighborsInRange(this.range)) {
      // Unowned cells qualify anywhere within range; cells of another player qualify only at
      // distance below 2.
      if (tile != null && tile.cell != null && sourceCell.owner != tile.cell.owner && (tile.cell.owner == null || tile.distanceTo(sourceTile) < 2)) {
        targets.add(tile.cell);
      }
    }
    return targets;
  }

}
