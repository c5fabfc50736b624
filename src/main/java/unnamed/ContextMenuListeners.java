/*
 * Registers three context menu listeners on the event manager: upgrade, downgrade and
 * cancel-upgrade, each bound to the same tile context menu.
 */
package unnamed;

import de.aldarel.events.EventManager;

public class ContextMenuListeners
{
	public static void registerListeners(final EventManager eventManager, final TileContextMenu menu)
	{
		eventManager.registerListener(new UpgradeMenuListener(menu));
		eventManager.registerListener(new DowngradeMenuListener(menu));
		eventManager.registerListener(new CancelUpgradeMenuItem(menu));
	}
}
