/*
 * Immutable snapshot of one cell, read from a serialized data node, that resolves the owner index
 * against the given player array and deserializes any pending construction.
 */
package unnamed;

import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.cells.constructions.Construction;
import de.aldarel.mycelium.map.Player;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.SerializedDataException;

public class CellState {

  public final Player owner;
  public final CellType type;
  public final Construction upgrade;
  public final float hp;
  public final float energy;
  public final boolean starving;
  public final boolean idling;

  public CellState(final DataNode node, final Player[] players) throws SerializedDataException {
    // The type key is required; valueOf throws IllegalArgumentException if the stored name matches
    // no CellType.
    this.type = CellType.valueOf(node.getString("type"));
    this.hp = node.getFloat("hp", 0); // The HP
    // A missing owner key means an unowned cell; an index outside the players array throws
    // ArrayIndexOutOfBoundsException.
    this.owner = node.hasKey("owner") ? players[node.getInt("owner")] : null; // The owner player
    // Missing numeric and flag keys fall back to zero or false.
    this.energy = node.getFloat("energy", 0);
    this.starving = node.getBoolean("starving", false);
    this.idling = node.getBoolean("idling", false);
    if (node.hasKey("upgrade")) {
      this.upgrade = Construction.deserialize(node.getSubNode("upgrade"));
    } else {
      this.upgrade = null;
    }
  }

}
