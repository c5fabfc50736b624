/*
 * Defines each cell kind's fixed stats, texture, per-tick logic and the kinds it can upgrade into.
 * Upgrade targets are declared before the constants that name them, because an enum constant's
 * constructor arguments cannot refer to a constant declared later; HARVESTER2 therefore comes
 * before HARVESTER. BASIC roots the upgrade tree with six branches, and constants given no
 * targets, like EMPTY and MOTHER, end their chain.
 */
package de.aldarel.mycelium.cells;

import de.aldarel.API;
import de.aldarel.mycelium.cells.logic.CellLogic;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;

import unnamed.DirectAttackLogic;
import unnamed.RangeAttackLogic;

public enum CellType
{
	// @formatter:off name, maxHealth, maxEnergy, transferRate, harvest, attackRate, consumeRate, repairRate, buildTime, logic
	@API
	EMPTY(null, 50, 0, 0, 0, 0, 0, 0.1f, 0, CellLogic.emptyLogic),
	@API
	HARVESTER2("img/cells/harvester_2", 100, 20, 1, 10, 1, 0.03f, 0.2f, 20, CellLogic.harvesterLogic),
	@API
	HARVESTER("img/cells/harvester", 100, 20, 1, 5, 1, 0.02f, 0.2f, 10, CellLogic.harvesterLogic, HARVESTER2),
	/**
	 * Each range attacker tier gets its own RangeAttackLogic instance, with the argument rising 3,
	 * 4, 5 from RANGE_ATTACKER to RANGE_ATTACKER3.
	 */
	@API
	RANGE_ATTACKER3("img/cells/range_attacker_3", 100, 10, 6, 0, 5, 0.6f, 0.2f, 60, new RangeAttackLogic(5)),
	@API
	RANGE_ATTACKER2("img/cells/range_attacker_2", 100, 10, 5, 0, 4, 0.4f, 0.2f, 40, new RangeAttackLogic(4), RANGE_ATTACKER3),
	@API
	RANGE_ATTACKER("img/cells/range_attacker", 100, 10, 5, 0, 3, 0.2f, 0.2f, 20, new RangeAttackLogic(3), RANGE_ATTACKER2),
	@API
	EXPANSION2("img/cells/expansion_2", 200, 10, 5, 1, 1, 1.2f, 0.2f, 20, new DirectAttackLogic(4)),
	@API
	EXPANSION("img/cells/expansion", 200, 10, 5, 1, 1, 1, 0.2f, 20, new DirectAttackLogic(3), EXPANSION2),
	@API
	ATTACKER3("img/cells/attacker_3", 400, 20, 15, 1, 15, 0.30f, 0.1f, 60, CellLogic.passiveLogic),
	@API
	ATTACKER2("img/cells/attacker_2", 300, 15, 10, 1, 10, 0.15f, 0.1f, 40, CellLogic.passiveLogic, ATTACKER3),
	/**
	 * ATTACKER branches three ways: to EXPANSION, to ATTACKER2 and to the range attacker line.
	 */
	@API
	ATTACKER("img/cells/attacker", 200, 10, 5, 1, 5, 0.10f, 0.1f, 20, CellLogic.passiveLogic, EXPANSION, ATTACKER2, RANGE_ATTACKER),
	@API
	STORAGE2("img/cells/storage_2", 100, 250, 10, 1, 0, 0.05f, 0.1f, 10, CellLogic.basicLogic),
	@API
	STORAGE("img/cells/storage", 100, 100, 5, 1, 0, 0.02f, 0.1f, 10, CellLogic.basicLogic, STORAGE2),
	@API
	KILLER("img/cells/killer", 100, 20, 1, 10, 1, 0.02f, 0.2f, 10, CellLogic.killerLogic),
	@API
	SYMBIOSIS3("img/cells/symbiosis_3", 100, 20, 1, 15, 1, 0.01f, 0.1f, 200, CellLogic.symbiosisLogic),
	@API
	SYMBIOSIS2("img/cells/symbiosis_2", 100, 20, 1, 10, 1, 0.01f, 0.1f, 100, CellLogic.symbiosisLogic, SYMBIOSIS3),
	@API
	SYMBIOSIS("img/cells/symbiosis", 100, 20, 1, 5, 1, 0.01f, 0.1f, 10, CellLogic.symbiosisLogic, SYMBIOSIS2, KILLER),
	@API
	TRANSPORT("img/cells/transport", 100, 20, 20, 1, 1, 0.02f, 0.1f, 10, CellLogic.basicLogic),
	@API
	ARMOR("img/cells/armor", 500, 20, 5, 1, 1, 0.10f, 10f, 10, CellLogic.basicLogic),	
	@API
	REPAIR2("img/cells/heal", 200, 20, 5, 1, 1, 0.01f, 15f, 30, CellLogic.repairLogic),
	@API
	REPAIR("img/cells/heal", 200, 20, 5, 1, 1, 0.01f, 5f, 20, CellLogic.repairLogic, REPAIR2, ARMOR),
	@API
	BASIC("img/cells/basic", 100, 10, 2, 1, 1, 0.01f, 0.1f, 0, CellLogic.basicLogic, HARVESTER, ATTACKER, SYMBIOSIS, TRANSPORT, STORAGE, REPAIR),	
	@API
	MOTHER("img/cells/capital", 500, 20, 2, 1, 5, 0.00f, 0.1f, 0, CellLogic.basicLogic);	
	// @formatter:on

	public final Texture texture;
	/**
	 * Column names differ from field names: maxHealth fills maxStructurePoints and harvest fills
	 * harvestRate.
	 */
	public final int maxStructurePoints, maxEnergy, transferRate, harvestRate, attackRate, buildTime;
	/**
	 * upkeepEnergy holds the consumeRate column.
	 */
	public final float upkeepEnergy, repairRate;
	/**
	 * Filled from varargs, so it is an empty array, not null, for constants listed without upgrade
	 * targets; getUpgrades returns this same array.
	 */
	public final CellType[] upgrades;
	public final CellLogic logic;
	public final float totalCost;

	private CellType(final String textureLoc, final int maxHealth, final int maxEnergy, final int transferRate, final int harvest, final int attackRate, final float consumeRate, final float repairRate,
			final int buildTime, final CellLogic logic, final CellType... upgrades)
	{
		// The texture lookup runs while the enum initializes; EMPTY passes null and so has no
		// texture.
		texture = textureLoc != null ? Resources.getTexture(textureLoc) : null;
		maxStructurePoints = maxHealth;
		this.maxEnergy = maxEnergy;
		this.transferRate = transferRate;
		harvestRate = harvest;
		this.attackRate = attackRate;
		upkeepEnergy = consumeRate;
		this.repairRate = repairRate;
		this.buildTime = buildTime;
		this.logic = logic;
		this.upgrades = upgrades;
		// Sums the attack, consume and repair rates; for BASIC, 1 + 0.01 + 0.1 = 1.11.
		totalCost = attackRate + consumeRate + repairRate;
	}

	// API
	@API
	public CellType[] getUpgrades()
	{
		return upgrades;
	}
}
