/*
 * Map tools acting on a clicked tile for the local player. TARGET and ABANDON toggle that player's
 * flag, but only on tiles holding a cell. UPGRADEDIALOG opens the side panel only for tiles the
 * local player owns.
 */
package unnamed;

import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.map.tools.MapTool;
import de.aldarel.mycelium.tiles.Tile;

/**
 * The built-in map tools.
 */
public enum ToolType implements MapTool
{
	TARGET
	{
		@Override
		public void handleClick(final Tile tile)
		{
			final Player p = tile.hexMap.localPlayer;
			if (tile.cell != null) tile.setTargeted(p, !tile.isTargetedBy(p));
		}
	},
	ABANDON
	{
		@Override
		public void handleClick(final Tile tile)
		{
			final Player p = tile.hexMap.localPlayer;
			if (tile.cell != null) tile.setAbandoned(p, !tile.isAbandonedBy(p));
		}
	},
	UPGRADEDIALOG
	{
		@Override
		public void handleClick(final Tile tile)
		{
			if (tile.getOwner() == tile.hexMap.localPlayer) tile.hexMap.sidePanel.setTile(tile);
		}
	};
}
