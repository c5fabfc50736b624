/*
 * Downgrade construction that undoes a running upgrade; it reports progress against the upgrade's
 * total duration and serializes with type tag 3.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import de.aldarel.mycelium.cells.constructions.CellDowngrade;
import de.aldarel.mycelium.cells.constructions.CellUpgrade;

import java.util.Map;

public class UpgradeRevert extends CellDowngrade {
  
  protected final int totalCount;

  public UpgradeRevert(final CellUpgrade upgrade) {
    // The upgrade's progress so far becomes the revert's duration, and the revert starts at
    // progress 0.
    super(null, (int)upgrade.progress, 0);
    this.totalCount = upgrade.duration;
  }
  
  public UpgradeRevert(final int duration, final float progress, final int totalCount) {
    super(null, duration, progress);
    this.totalCount = totalCount;
  }

  @Override
  public String getMessage() {
    return "reverting upgrade";
  }

  @Override
  public float getProgress() {
    // Falls as progress grows: duration 6, progress 2 and total 10 give (6-2)/10=0.4.
    return (this.duration-this.progress)/this.totalCount;
  }

  @Override
  public Map<String, Object> serialize() {
    return ImmutableMap.<String, Object> of("t", 3, "c", this.duration, "p", this.progress, "tc", this.totalCount);
  }

}
