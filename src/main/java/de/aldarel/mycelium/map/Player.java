package de.aldarel.mycelium.map;

import de.aldarel.API;
import de.aldarel.mycelium.ai.AI;
import de.aldarel.mycelium.cells.Cell;
import de.aldarel.utils.LWJGLUtils;

import java.util.HashSet;
import java.util.Set;

import org.lwjgl.util.ReadableColor;

/**
 * This class represents player participating in game.
 */
public class Player
{
	/**
	 * Player ids index this array, so only ids 0 to 9 are valid.
	 */
	static final ReadableColor[] colors = {ReadableColor.BLUE, ReadableColor.RED, ReadableColor.ORANGE, ReadableColor.GREEN, ReadableColor.GREY, ReadableColor.PURPLE,
			ReadableColor.YELLOW, ReadableColor.CYAN, ReadableColor.LTGREY, ReadableColor.DKGREY};
	/**
	 * The tinted colours run parallel to colors, with the same index per player.
	 */
	static final ReadableColor[] tintedColors = new ReadableColor[colors.length];
	/**
	 * The tints are computed once, when the class loads.
	 */
	static
		{
		for (int i = 0; i < colors.length; i++)
			{
			tintedColors[i] = LWJGLUtils.getTintedColor(colors[i], 65);
			}
		}

	/** The identifier of this player */
	public final int id;

	/** The color of this player */
	public final ReadableColor color;

	/**
	 * Tinted color of this player
	 *
	 * @see LWJGLUtils#getTintedColor(ReadableColor, int)
	 */
	final ReadableColor tintedColor;

	/**
	 * AI of this player if any
	 *
	 * @see #hasAI()
	 * @see AI
	 */
	public AI ai;

	/**
	 * The cells of this player
	 *
	 * @see #getCells()
	 * @see Cell
	 */
	public final Set<Cell> cells = new HashSet<>();

	/**
	 * The hexagon map of this player
	 *
	 * @see #getHexMap()
	 * @see HexagonMap
	 */
	public HexagonMap hexMap;

	/**
	 * Creates a new player, with given identifier (0-9)
	 *
	 * @param id
	 *            The player identifier
	 */
	public Player(final int id) {
		this.id = id;
		// An id outside 0 to 9 throws ArrayIndexOutOfBoundsException here.
		this.color = colors[id];
		this.tintedColor = tintedColors[id];
	}

	/**
	 * Gets the AI of this player
	 *
	 * @return This players AI
	 */
	@API
	public AI getAI()
	{
		return ai;
	}

	/**
	 * Returns the cells owned by this player
	 *
	 * @return the cells owned by this player
	 */
	@API
	public Set<Cell> getCells()
	{
		// The live set is returned, so changes by callers change this player's cells.
		return cells;
	}

	/**
	 * Gets the hexagon map of this player
	 *
	 * @return This players hexagon map
	 */
	@API
	public HexagonMap getHexMap()
	{
		return hexMap;
	}

	/**
	 * Checks whether this player has an AI or not
	 *
	 * @return whether this player has an AI.
	 */
	@API
	public boolean hasAI()
	{
		if (ai != null)
			return true;
		return false;
	}

	/**
	 * Checks whether this player is alive or not
	 *
	 * @return whether this player is alive.
	 */
	@API
	public boolean isAlive()
	{
		// A player counts as alive as long as it owns at least one cell.
		return !cells.isEmpty();
	}

	/**
	 * Sets the AI of this player
	 *
	 * @param ai
	 *            The AI to set for this player
	 */
	@API
	public void setAI(final AI ai)
	{
		this.ai = ai;
	}
}
