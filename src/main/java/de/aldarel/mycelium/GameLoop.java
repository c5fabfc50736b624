/*
 * Runs play on one HexagonMap inside a parent loop. The constructor links the map back to this
 * loop, announces it as loaded, registers it for logic and rendering, and binds keys, mouse
 * clicks, edge scrolling, a background and a top bar of tool buttons to listeners that each share
 * the same map. Exiting asks first: it hides an open side panel, or else shows a confirmation
 * dialog. Dialogs opened from a tile are shifted beside it, outlined while open and faded in by a
 * camera pan.
 */
package de.aldarel.mycelium;

import de.aldarel.API;
import de.aldarel.gui.Alignment;
import de.aldarel.gui.Container;
import de.aldarel.gui.Dialog;
import de.aldarel.gui.GUIAnimatables;
import de.aldarel.loop.Loop;
import de.aldarel.loop.animations.Animation;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.events.MapLoadedEvent;
import de.aldarel.mycelium.tiles.Tile;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

import unnamed.AnimationFactory;
import unnamed.CameraPanFactory;
import unnamed.DialogOpenAction;
import unnamed.DialogOutline;
import unnamed.Effects;
import unnamed.EdgeScrollLogic;
import unnamed.EnergyFlowToggleListener;
import unnamed.GameLoopQuitAction;
import unnamed.GameLoopSaveAction;
import unnamed.GuiAssets;
import unnamed.HexGeometry;
import unnamed.MapMouseClickHandler;
import unnamed.MapScrollNegativeXListener;
import unnamed.MapScrollNegativeYListener;
import unnamed.MapScrollPositiveXListener;
import unnamed.MapScrollPositiveYListener;
import unnamed.PauseKeyListener;
import unnamed.NestedLoop;
import unnamed.NinePatch;
import unnamed.PressButton;
import unnamed.RegisterOverlayAction;
import unnamed.ResourcesToggleListener;
import unnamed.RockBackground;
import unnamed.SaveGameKeyListener;
import unnamed.SetAbandonToolAction;
import unnamed.SetTargetToolAction;
import unnamed.SpeedKeyListener;
import unnamed.UnregisterOverlayAction;

/**
 * This loop runs the actual game on a {@link HexagonMap}.
 * 
 */
public class GameLoop extends NestedLoop<Mycelium>
{
	/**
	 * Shared by every listener, action and overlay built in this class.
	 */
	private final HexagonMap map;

	/**
	 * Creates a new GameLoop.
	 * 
	 * @param parent
	 *            The GameLoop's parent.
	 * @param map
	 *            The map to play on.
	 */
	public GameLoop(Loop<Mycelium> parent, HexagonMap map)
	{
		super(parent);
		this.map = map;
		// Set before the event fires, so anything handling it already finds this loop in map.loop.
		map.loop = this;
		map.eventManager.fireEvent(new MapLoadedEvent(map, true));
		// Default priorities are 0 for both logic and rendering.
		registerWithDefaults(map, "hexMap");
		// The map's own panels become children of this loop's GUI.
		for (final Container c : map.getContainers())
			gui.addChild(c);
		keyEventManager.registerKeyDownListener(Keyboard.KEY_S, new SaveGameKeyListener(this, map));
		keyEventManager.registerKeyDownListener(Keyboard.KEY_SPACE, new PauseKeyListener(this, map));
		mouseEventManager.register(new MapMouseClickHandler(this, map));
		// Hold listeners fire while the arrow key stays down, unlike the key-down bindings.
		keyEventManager.registerKeyHoldListener(Keyboard.KEY_LEFT, new MapScrollNegativeXListener(this, map));
		keyEventManager.registerKeyHoldListener(Keyboard.KEY_RIGHT, new MapScrollPositiveXListener(this, map));
		keyEventManager.registerKeyHoldListener(Keyboard.KEY_UP, new MapScrollNegativeYListener(this, map));
		keyEventManager.registerKeyHoldListener(Keyboard.KEY_DOWN, new MapScrollPositiveYListener(this, map));
		keyEventManager.registerKeyDownListener(Keyboard.KEY_E, new EnergyFlowToggleListener(this, map));
		keyEventManager.registerKeyDownListener(Keyboard.KEY_R, new ResourcesToggleListener(this, map));
		// One listener serves all ten digit keys.
		keyEventManager.registerKeyDownListener(new SpeedKeyListener(this, map), Keyboard.KEY_1, Keyboard.KEY_2, Keyboard.KEY_3, Keyboard.KEY_4, Keyboard.KEY_5, Keyboard.KEY_6, Keyboard.KEY_7,
				Keyboard.KEY_8, Keyboard.KEY_9, Keyboard.KEY_0);
		logicManager.register(new EdgeScrollLogic(this, map), "mousescroll");
		// Replaces any earlier background of this loop.
		setBackground(new RockBackground(this, map));
		final NinePatch button = GuiAssets.loader.get("img/gui/button");
		final NinePatch buttonDown = GuiAssets.loader.get("img/gui/button_down");
		// Two 80 by 30 buttons laid out side by side, aligned to the top and offset by -5.
		gui.addChild(new Container(new PressButton("Target", 80, 30, new SetTargetToolAction(this, map)).setBoxes(button, buttonDown), new PressButton("Abandon", 80, 30, new SetAbandonToolAction(this, map)).setBoxes(button, buttonDown)).layoutHorizontal().setSprite(
				GuiAssets.toplessBox), Alignment.TOP, 0, -5);
	}

	@API
	public void exit(boolean ask)
	{
		// With ask false this skips to the outer else and leaves at once via the parent exit.
		if (ask)
			if (map.sidePanel.isVisible())
				map.sidePanel.setVisible(false);
			else
			{
				// Room for Quit, the optional Save and quit, and Resume.
				final List<PressButton> buttons = new ArrayList<>(3);
				buttons.add(Dialog.createButton("Quit", new GameLoopQuitAction(this)));
				if (map.isSaveable())
					buttons.add(Dialog.createButton("Save and quit", new GameLoopSaveAction(this)));
				buttons.add(Dialog.createButton("Resume"));
				// Both indices point at the last button, Resume: 2 when the map is saveable (three
				// buttons), else 1.
				final Dialog dialog = Dialog.createDialog(Dialog.createContainer("Do you really want to quit?"), buttons.size() - 1, buttons.size() - 1, buttons.toArray(new PressButton[buttons.size()]));
				// Over 12 frames alpha goes from 0 to 255 while the dialog slides from its y minus
				// 100 to its current position.
				dialog.fadeInAnimation = AnimationFactory.create(12, Effects.fadeAlpha(dialog.getColor().getColor(), 0, 255), GUIAnimatables.translate(dialog, (int)dialog.getX(), (int)dialog.getY() - 100, (int)dialog.getX(), (int)dialog.getY()));
				// Fading out plays the fade-in backwards.
				dialog.fadeOutAnimation = AnimationFactory.invert(dialog.fadeInAnimation);
				showDialog(dialog);
			}
		else
			super.exit();
	}

	/**
	 * Displays a dialog.
	 * 
	 * @param dialog
	 *            The dialog to display.
	 */
	@API
	@Override
	public void showDialog(Dialog dialog)
	{
		// Plain dialogs always get the extra open action.
		showDialog(dialog, true);
	}

	/**
	 * Displays a dialog.
	 * 
	 * @param dialog
	 *            The dialog to display.
	 * @param registerOverlay
	 *            If set to true, an additional open action is added to the
	 *            dialog.
	 */
	@API
	public void showDialog(Dialog dialog, boolean registerOverlay)
	{
		if (registerOverlay)
			dialog.addOpenAction(new DialogOpenAction(this, dialog));
		super.showDialog(dialog);
	}

	/**
	 * Displays a dialog from the given tile, moved beside the tile and outlined
	 * while it is open.
	 * 
	 * @param dialog
	 *            The dialog to display.
	 * @param tile
	 *            The tile to display the dialog from.
	 * @param overlay
	 *            Passed on to {@link #showDialog(Dialog, boolean)}.
	 */
	@API
	public void showDialog(Dialog dialog, Tile tile, boolean overlay)
	{
		// Padding is 50 plus one hexagon's size, added to the dialog's size in each axis.
		final HexGeometry hexGrid = map.layout;
		final float dialogWidth = 50 + dialog.getWidth() + hexGrid.width;
		final float dialogHeight = 50 + dialog.getHeight() + hexGrid.getHeight();
		// The dialog moves along the axis it fills less of: with a 1280x720 display, a 300x200
		// dialog and a 60x52 hexagon, 410/1280 is about 0.32 and 302/720 about 0.42, so it moves
		// sideways, toward +1 when the tile lies in the left half.
		final int xOffset = dialogWidth / Display.getWidth() < dialogHeight / Display.getHeight() ? tile.x < map.getSizeX() / 2 ? 1 : -1 : 0;
		final int yOffset = dialogWidth / Display.getWidth() < dialogHeight / Display.getHeight() ? 0 : tile.y < map.getSizeY() / 2 ? 1 : -1;
		// Shift by half the padding: (410 - 300) / 2 = 55 in the example above, times the offset.
		dialog.setX(dialog.getX() + (dialogWidth - dialog.getWidth()) / 2 * xOffset);
		dialog.setY(dialog.getY() + (dialogHeight - dialog.getHeight()) / 2 * yOffset);
		// The outline gets the same offsets so it can join tile and shifted dialog.
		final DialogOutline outline = new DialogOutline(this, tile, dialog, xOffset, yOffset);
		dialog.addOpenAction(new RegisterOverlayAction(this, outline));
		// Registered on open and unregistered on close, so the outline lives only as long as the
		// dialog.
		dialog.addCloseAction(new UnregisterOverlayAction(this, outline));
		// Replaces any fade-in with a 12-frame camera pan toward the tile.
		dialog.setFadeInAnimation(new Animation(12, new CameraPanFactory(this, hexGrid, tile, dialogWidth, xOffset, dialogHeight, yOffset)));
		showDialog(dialog, overlay);
	}

	@Override
	public void exit()
	{
		// Exiting without an argument always asks.
		exit(true);
	}

	/**
	 * Returns to the wrapped loop without asking.
	 */
	public void exitSuper()
	{
		super.exit();
	}

	public HexagonMap getMap()
	{
		return map;
	}

	/**
	 * Static form of getMap for callers holding only the loop.
	 */
	public static HexagonMap getMap(GameLoop loop)
	{
		return loop.map;
	}

	public static Mycelium getGameApplication(GameLoop loop)
	{
		// The application field is typed Mycelium through this loop's type argument.
		return loop.application;
	}
}
