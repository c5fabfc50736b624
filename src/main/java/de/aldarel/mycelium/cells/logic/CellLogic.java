/*
 * Declares the six per-cell operations a cell type's logic provides, each acting on the cell
 * passed in, and keeps ready-made implementations as constants that are shared by every cell using
 * them.
 */
package de.aldarel.mycelium.cells.logic;

import de.aldarel.API;
import de.aldarel.mycelium.cells.Cell;

import unnamed.AttackLogic;
import unnamed.NeighbourRepairLogic;
import unnamed.RepairLogic;
import unnamed.ResourceLogic;
import unnamed.TreeEnergyLogic;
import unnamed.TreeStructureEnergyLogic;

@API
public interface CellLogic
{
	public static final CellLogic passiveLogic = new AttackLogic();
	/**
	 * One shared BasicCellLogic, so changing its public harvester flag changes energy generation
	 * for every cell using this constant.
	 */
	public static final CellLogic basicLogic = new BasicCellLogic();

	public static final CellLogic emptyLogic = new RepairLogic();
	public static final CellLogic harvesterLogic = new ResourceLogic();
	public static final CellLogic repairLogic = new NeighbourRepairLogic();
	public static final CellLogic symbiosisLogic = new TreeEnergyLogic();
	public static final CellLogic killerLogic = new TreeStructureEnergyLogic();

	void attack(Cell cell);

	void generateEnergy(Cell cell);

	void repair(Cell cell);

	void special(Cell cell);

	void transferEnergy(Cell cell);

	void upkeep(Cell cell);
}
