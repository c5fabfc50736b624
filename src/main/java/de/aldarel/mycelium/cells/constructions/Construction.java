/*
 * Base for the timed type changes a cell carries: subclasses advance progress in continueUpgrade,
 * while doLogic only turns a display rotation by a fifth of the last step's speed. deserialize
 * rebuilds a construction from its tag t, with 1 an upgrade, 2 a downgrade and 3 a revert. Any
 * other tag yields null, so callers must handle that.
 */
package de.aldarel.mycelium.cells.constructions;

import de.aldarel.API;
import de.aldarel.Logic;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.DataSerializable;
import de.aldarel.utils.serialization.SerializedDataException;

import unnamed.UpgradeRevert;

public abstract class Construction implements Logic, DataSerializable
{
	public final int duration;
	public float progress;
	protected float speed;
	protected float rotation;
	protected final CellType type;

	protected Construction(final CellType upgrade, final int buildTime)
	{
		this(upgrade, buildTime, 0);
	}

	protected Construction(final CellType upgrade, final int buildTime, final float progress)
	{
		type = upgrade;
		duration = buildTime;
		this.progress = progress;
	}

	@API
	public abstract void continueUpgrade(Cell cell);

	@Override
	public void doLogic()
	{
		rotation += speed / 5;
		// Keeps the angle below 360; a step speed of 5 adds 1 per tick.
		rotation %= 360;
	}

	// API
	@API
	public abstract String getMessage();

	@API
	public float getProgress()
	{
		// Progress as a fraction of duration: 10 of 20 gives 0.5.
		return progress / duration;
	}

	@API
	public int getRotation()
	{
		return (int) rotation;
	}

	public static Construction deserialize(final DataNode node) throws SerializedDataException
	{
		switch (node.getInt("t"))
		{
			case 1:
				return new CellUpgrade(CellType.valueOf(node.getString("ct")), node.getInt("c"), node.getFloat("p"));
			case 2:
				// A missing ct key becomes a null target, the form CellDowngrade.serialize writes
				// when it has no type.
				return new CellDowngrade(node.hasKey("ct") ? CellType.valueOf(node.getString("ct")) : null, node.getInt("c"), node.getFloat("p"));
			case 3:
				return new UpgradeRevert(node.getInt("c"), node.getFloat("p"), node.getInt("tc"));
			default:
				return null;
		}
	}
}
