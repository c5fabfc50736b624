package unnamed;

import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.utils.IntMath;

import java.util.ArrayList;
import java.util.List;

public class RangeAttackLogic extends AttackLogic {

  protected final int range;

  /**
   * Creates the logic for attacking with the given range. Attacks will be limited by remaining hitpoints of neighbour cells, but not by remaining energy
   * @param range the attack range
   */
  public RangeAttackLogic(final int range) {
    this.range = range;
  }

  @Override
  public void attackTarget(final Cell sourceCell, final Cell targetCell, final int damage) {
    // Damage drops by one for each tile beyond the first. Damage 5 at distance 3 deals 3.
    int realDamage = damage - (sourceCell.tile.distanceTo(targetCell.tile) - 1);
    int energy = damage;
    final int structurePoints = IntMath.ceil(targetCell.structurePoints);
    // Targets too far away for any damage are left untouched.
    if (realDamage > 0) {
      // Surplus over the remaining points is removed from both damage and energy. Damage 5 at
      // distance 3 against 2 points gives 2 damage for 4 energy.
      if (realDamage > structurePoints) {
        final int excess = realDamage - structurePoints;
        realDamage -= excess;
        energy -= excess;
      }
      performAttack(sourceCell, targetCell, realDamage, energy);
    }
  }

  @Override
  public Iterable<Cell> findAttackableCells(final Cell sourceCell) {
    final List<Cell> targets = new ArrayList<Cell>();
    for (final Tile tile: sourceCell.tile.getNeighborsInRange(this.range)) {
      // owner.id indexes abandoned, so the attacking cell needs an owner.
      if (tile != null && tile.cell != null && sourceCell.owner != tile.cell.owner && !tile.abandoned[sourceCell.owner.id]) {
        targets.add(tile.cell);
      }
    }
    return targets;
  }

}
