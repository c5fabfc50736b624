/*
 * Runs a hex-tile game map: it owns the tile grid, links each tile to its neighbours, advances the
 * simulation, turns mouse positions into tiles, scrolls the viewport, draws the map in layers and
 * writes save files. Each frame, doLogic refreshes the hover state that render later reads, then
 * turns the accumulated game speed into whole ticks. Each tick updates only the tiles in one of 60
 * slots, so every tile is updated once per 60 ticks. The pixel offsets are shared by picking,
 * scrolling and rendering. The loop field must be set before getConfig, render or the dialog
 * methods are used.
 */
package de.aldarel.mycelium.map;

import de.aldarel.API;
import de.aldarel.Logic;
import de.aldarel.events.EventManager;
import de.aldarel.font.Font;
import de.aldarel.gui.Container;
import de.aldarel.gui.Dialog;
import de.aldarel.gui.MouseEventHandler;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.cells.CellType;
import de.aldarel.mycelium.map.events.TickEvent;
import de.aldarel.mycelium.map.events.ViewportMovedEvent;
import de.aldarel.mycelium.map.tools.MapTool;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.mycelium.tiles.TileTypeManager;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;
import de.aldarel.utils.HexMath;
import de.aldarel.utils.IntMath;
import de.aldarel.utils.LWJGLUtils;
import de.aldarel.utils.Utils;
import de.aldarel.utils.yaml.YamlNode;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.Renderable;
import org.yaml.snakeyaml.error.YAMLException;

import unnamed.ExtinctionListener;
import unnamed.FloatingTextManager;
import unnamed.GameConfig;
import unnamed.HexGeometry;
import unnamed.Listeners;
import unnamed.LogicTileType;
import unnamed.MapLoadedGuiListener;
import unnamed.OwnershipFilter;
import unnamed.OwnershipOverlay;
import unnamed.RenderMode;
import unnamed.ResourceSpawner;
import unnamed.SaveGameTask;
import unnamed.TileContextMenu;
import unnamed.TileIterator;
import unnamed.TileStats;
import unnamed.ToolType;
import unnamed.TreeEnergyLogic;

public class HexagonMap implements Logic, MouseEventHandler, Iterable<Tile>, Renderable {

	/**
	 * Shared by all maps; it drives the tree's dead-branch drop chance and which neighbour
	 * receives the branch.
	 */
	private final static Random random = new Random();
	private final static Texture target = Resources.getTexture("img/icons/target"), idle = Resources.getTexture("img/icons/idle");
	private final static Texture starving = Resources.getTexture("img/icons/starving"), energyLow = Resources.getTexture("img/icons/energy_low");
	private final static Texture upgrade = Resources.getTexture("img/icons/upgrade"), resources = Resources.getTexture("img/icons/resources");
	private final static Texture noresources = Resources.getTexture("img/icons/no_resources"), abandoned = Resources.getTexture("img/icons/abandoned");
	private final static Texture energyHud = Resources.getTexture("img/icons/energy_hud"), resourcesHud = Resources.getTexture("img/icons/resources_hud");
	/**
	 * Repeat wrapping lets the mycelium overlay use texture offsets outside 0..1 and still tile
	 * the image.
	 */
	private final static Texture myceliumTexture = Resources.getTexture("img/mycelium/mycelium").setWrap(GL11.GL_REPEAT);

	public final EventManager eventManager = new EventManager(EventManager.getInstance());
	public final Tile[][] tiles;
	private final int sizeX, sizeY, mapPixelWidth, mapPixelHeight;
	public int pixelOffsetX, pixelOffsetY;
	public final HexGeometry layout;
	private final String mapName, mapType;
	private Renderable hoverRenderable = null;
	private Set<Tile> highlightedTiles = null;
	private TileStats tileInfo = null;
	public Tile hoveredTile = null;
	public int ticks;
	public final TileContextMenu sidePanel = new TileContextMenu(this);
	private final Container[] containers = {sidePanel};
	/**
	 * Slot n holds the tiles whose variant equals n. A tile whose variant lies outside 0..59 is in
	 * no slot and never gets per-tick logic.
	 */
	private final Tile[][] tilesByTick = new Tile[60][];
	public final Player[] players;
	public final Player localPlayer;
	public boolean pauseLocked;
	public boolean paused;
	/**
	 * Each unpaused frame adds gameSpeed to tickAccumulator, and one tick runs for each whole unit
	 * above 1. At speed 0.5 the accumulator goes 0.5, 1.0, 1.5, so a tick runs every second frame.
	 * At speed 2 it goes 2, then 1 after one tick, then 3, so two ticks run each frame from then
	 * on.
	 */
	private float gameSpeed = 1f, tickAccumulator;
	private boolean showEnergyFlow = false, showResources = false;
	public final FloatingTextManager floatingText = new FloatingTextManager(this);
	public GameLoop loop;
	private MapTool leftTool = ToolType.TARGET, rightTool = ToolType.UPGRADEDIALOG;
	public boolean saveable = true;
	/**
	 * Read once when the map is built, so the map keeps the display size it had at that moment.
	 */
	private final int viewportWidth = Display.getWidth(), viewportHeight = Display.getHeight();
	/**
	 * Null when the map was built without fog of war; render and save both check for this.
	 */
	private final OwnershipOverlay fogOfWar;

	public HexagonMap(Tile[][] tiles, HexGeometry layout, Player[] players, String mapName, String mapType, GameConfig config, boolean fogOfWar) {
		this.tiles = tiles;
		sizeX = tiles.length;
		// Takes the column height from the first column, so tiles must hold at least one column.
		sizeY = tiles[0].length;
		this.layout = layout;
		this.mapName = mapName;
		this.mapType = mapType;
		// The width is the columns times their spacing plus half a hex width, so the last column's
		// overhang fits inside the bounds. The height likewise adds half a hex height. Scrolling
		// and centering clamp against these sizes.
		mapPixelWidth = IntMath.ceil(sizeX * layout.horizontalSpacing + layout.width / 2f);
		mapPixelHeight = IntMath.ceil(sizeY * layout.height + layout.halfHeight);
		for (int x = 0; x < sizeX; ++x)
			for (int y = 0; y < sizeY; ++y) {
				final Tile tile = tiles[x][y];
				if (tile != null) {
					tile.hexMap = this;
					// Neighbour coordinates are resolved through getTile, so any that fall off the
					// grid or on a null cell become null entries in tile.neighbors.
					final int[][] neighborCoords = tile.getNeighborCoordinates();
					tile.neighbors = new Tile[neighborCoords.length];
					for (int i = 0; i < neighborCoords.length; ++i)
						tile.neighbors[i] = getTile(neighborCoords[i][0], neighborCoords[i][1]);
					tile.randomizeTextureOffset(config.repeatTileBackgrounds);
				}
			}
		// Players get their back-reference to this map before localPlayer is chosen and before any
		// listener is registered.
		for (Player player : players)
			player.hexMap = this;
		// Spread tile updates over 60 ticks by grouping tiles on their variant
		for (int tick = 0; tick < 60; tick++) {
			// Rescans the whole grid once per slot, so building the slots costs 60 full passes.
			// This happens only at construction.
			final List<Tile> list = new ArrayList<Tile>();
			for (int x = 0; x < sizeX; ++x)
				for (int y = 0; y < sizeY; ++y) {
					final Tile tile = tiles[x][y];
					if (tile != null && tile.variant == tick)
						list.add(tile);
				}
			tilesByTick[tick] = list.toArray(new Tile[list.size()]);
		}
		this.players = players;
		// The first player is treated as the local one; with no players it stays null, and hover
		// stats then only match unowned tiles.
		localPlayer = players.length > 0 ? players[0] : null;
		eventManager.registerListener(Listeners.currentPlayerListener);
		eventManager.registerListener(Listeners.lastSurvivorListener);
		eventManager.registerListener(new ResourceSpawner(this, ResourceSpawner.resourceFactory));
		eventManager.registerListener(new ExtinctionListener());
		eventManager.registerListener(new MapLoadedGuiListener(this));
		// The overlay is both stored and registered as a listener, so it receives this map's
		// events.
		this.fogOfWar = fogOfWar ? new OwnershipOverlay(this) : null;
		if (this.fogOfWar != null)
			eventManager.registerListener(this.fogOfWar);
	}

	@Override
	public void doLogic() {
		// LWJGL reports mouse Y from the bottom of the window, while picking measures from the
		// top, so Y is flipped first.
		hoveredTile = findHexagon(Mouse.getX(), viewportHeight - Mouse.getY());
		highlightedTiles = null;
		tileInfo = null;
		hoverRenderable = null;
		// Hover state is rebuilt from scratch each frame. Only a tile holding a non-empty cell
		// gets the highlighted region of same-owner tiles.
		if (hoveredTile != null && hoveredTile.cell != null && hoveredTile.cell.type != CellType.EMPTY) {
			highlightedTiles = getConnectedTiles(hoveredTile);
			if (highlightedTiles != null && !highlightedTiles.isEmpty()) {
				hoverRenderable = RenderMode.create(getConfig().outline, this, highlightedTiles);
				// The HUD stats shown by render are built only when the hovered region belongs to
				// the local player.
				if (hoveredTile.getOwner() == localPlayer)
					tileInfo = new TileStats(highlightedTiles, null);
			}
		}
		// Per-frame cell logic runs every frame, even while the game is paused.
		for (Tile tile : this)
			if (tile != null && tile.cell != null)
				tile.cell.doLogic();
		if (!paused) {
			tickAccumulator += gameSpeed;
			// The loop is strict, so an accumulator of exactly 1 waits for the next frame.
			while (tickAccumulator > 1) {
				tickAccumulator -= 1;
				++ticks;
				final int tickSlot = ticks % 60;
				// AI players update once every 60 ticks, on the tick whose slot is 0, and only
				// while they are alive.
				if (tickSlot == 0)
					for (Player player : players)
						if (player.ai != null && player.isAlive())
							player.ai.update();
				// The steps run in a fixed order. Stats are reset before the energy steps, so
				// whatever those steps record covers this tick only. Upgrades continue after
				// repair and before attack.
				for (Tile tile : tilesByTick[tickSlot]) {
					if (tile.cell != null) {
						tile.cell.stats.reset();
						tile.cell.type.logic.generateEnergy(tile.cell);
						tile.cell.type.logic.transferEnergy(tile.cell);
						tile.cell.type.logic.upkeep(tile.cell);
						tile.cell.type.logic.repair(tile.cell);
						if (tile.cell.upgrade != null)
							tile.cell.upgrade.continueUpgrade(tile.cell);
						tile.cell.type.logic.attack(tile.cell);
						tile.cell.type.logic.special(tile.cell);
					}
					if (tile.hasTree()) {
						++tile.tree.age;
						// A tree on a tile with resources turns one unit of a randomly picked
						// resource into one unit of wood each time its slot comes up.
						if (tile.resources.hasResources()) {
							tile.resources.decreaseResource(tile.resources.getRandomResource(), 1);
							++tile.tree.woodAmount;
						}
						// A cell whose type uses TreeEnergyLogic adds a second unit of wood, but
						// only while the wood stays below harvestRate times 100. With harvestRate
						// 2, this bonus stops at 200. The resource-fed gain above has no such cap.
						if (tile.cell != null && tile.cell.type.logic instanceof TreeEnergyLogic && tile.tree.woodAmount < tile.cell.type.harvestRate * 100)
							++tile.tree.woodAmount;
						// The tree has a 0.5% chance per update to drop a branch on a random
						// neighbour out of six. The branch lands only if that neighbour exists and
						// has a cell. nextInt(91) + 10 gives an amount from 10 to 100 inclusive.
						if (random.nextFloat() < 0.005f) {
							final Tile neighbor = tile.getNeighbor(random.nextInt(6));
							if (neighbor != null && neighbor.cell != null) {
								final Resource resource = new Resource("Dead branch", random.nextInt(90 + 1) + 10, ResourceType.HARD);
								floatingText.addText(neighbor, "+ " + resource.name, ReadableColor.WHITE);
								neighbor.resources.addResource(resource);
							}
						}
					}
				}
				// One TickEvent fires per tick, so a fast game speed can fire several events in
				// one frame.
				eventManager.fireEvent(new TickEvent(ticks));
			}
		}
		floatingText.doLogic();
		for (LogicTileType type : TileTypeManager.instance.getExtendedTypes())
			type.doLogic();
	}

	@API
	public Tile findHexagon(int viewportX, int viewportY) {
		// The coarse column and row come from dividing by the column spacing and the hex height.
		// The remainder inside that rectangle is then tested against diagonals with slope
		// halfHeight/halfSize. Points in the corner triangles are moved to the previous column or
		// row, and which corners count depends on whether the column is even or odd.
		int x = (int) ((viewportX + pixelOffsetX) / layout.horizontalSpacing);
		int y = (int) ((viewportY + pixelOffsetY) / layout.height);
		final float localX = ((viewportX + pixelOffsetX) % layout.horizontalSpacing);
		final float localY = ((viewportY + pixelOffsetY) % layout.height);
		if (x % 2 == 0) {
			if (localY < layout.halfHeight && ((localY < (layout.halfHeight - (layout.halfHeight / layout.halfSize) * localX)))) {
				--x;
				--y;
			} else if (localY > layout.halfHeight && ((localY > (layout.halfHeight + (layout.halfHeight / layout.halfSize) * localX)))) {
				--x;
			}
		} else if (localY < layout.halfHeight && (localY < ((layout.halfHeight / layout.halfSize) * localX)))
			--y;
		else if ((localY > layout.halfHeight && (localY > (layout.height - (layout.halfHeight / layout.halfSize) * localX))) == false)
			--x;
		// getTile turns any index off the grid into null, so a click or hover outside the map
		// yields no tile.
		return getTile(x, y);
	}

	@API
	public GameConfig getConfig() {
		return loop.getApplication().getConfig();
	}

	public Set<Tile> getConnectedTiles(Tile startTile) {
		// Collects the start tile and every tile reachable through neighbours with the same owner.
		// Unowned tiles also join each other, because a null owner matches a null owner.
		return addConnectedTiles(startTile, new HashSet<Tile>());
	}

	public Set<Tile> addConnectedTiles(Tile startTile, Set<Tile> tiles) {
		// Each tile is added before its neighbours are visited, so the contains check stops the
		// recursion from looping between tiles. The recursion depth can grow to the size of the
		// region.
		tiles.add(startTile);
		for (Tile tile : startTile.getNeighbors())
			if (tile != null && tile.getOwner() == startTile.getOwner() && !tiles.contains(tile))
				addConnectedTiles(tile, tiles);
		return tiles;
	}

	public Container[] getContainers() {
		return containers;
	}

	@API
	public EventManager getEventManager() {
		return eventManager;
	}

	@API
	public float getGameSpeed() {
		return gameSpeed;
	}

	public HexGeometry getLayout() {
		return layout;
	}

	public int getSizeY() {
		return sizeY;
	}

	public int getSizeX() {
		return sizeX;
	}

	@API
	public GameLoop getLoop() {
		return loop;
	}

	@API
	public String getMapType() {
		return mapType;
	}

	public int getPixelOffsetX() {
		return pixelOffsetX;
	}

	public int getPixelOffsetY() {
		return pixelOffsetY;
	}

	@API
	public Player[] getPlayers() {
		return players;
	}

	/**
	 * The centre column spans rows y-radius..y+radius. Each column further out drops one row, at
	 * the top when that column is even and at the bottom when it is odd. For radius 1 at (2,5),
	 * column 2 covers rows 4..6. Column 3 is odd, so yEnd drops to 5, and columns 1 and 3 cover
	 * rows 4..5, giving 7 tiles.
	 */
	public Set<Tile> getTilesInRadius(int x, int y, int radius) {
		final Set<Tile> set = new HashSet<Tile>();
		int yStart = y - radius;
		int yEnd = y + radius;
		for (int j = yStart; j <= yEnd; ++j)
			set.add(getTile(x, j));
		for (int i = 1; i <= radius; ++i) {
			if ((x + i) % 2 == 0)
				++yStart;
			else
				--yEnd;
			for (int j = yStart; j <= yEnd; ++j) {
				set.add(getTile(x + i, j));
				set.add(getTile(x - i, j));
			}
		}
		// Off-grid positions were added as null, and this removes that single null entry.
		set.remove(null);
		return set;
	}

	@API
	public Tile getTile(int x, int y) {
		// The bounds check uses each column's own length, so ragged columns are handled safely.
		if (x < 0 || y < 0 || x >= tiles.length || y >= tiles[x].length)
			return null;
		else
			return tiles[x][y];
	}

	@Override
	public boolean handleMouseClick(int x, int y, int button, boolean pressed) {
		// Button 0 uses the left tool and button 1 the right tool. Every press of either button
		// hides the side panel, even when it misses the map. The click counts as handled only when
		// it hit a tile.
		if ((button == 0 || button == 1) && pressed) {
			final Tile tile = findHexagon(x, y);
			sidePanel.setVisible(false);
			if (tile != null) {
				if (button == 1)
					rightTool.handleClick(tile);
				else if (button == 0)
					leftTool.handleClick(tile);
				return true;
			}
		}
		return false;
	}

	@API
	public boolean isSaveable() {
		return saveable;
	}

	public boolean isShowEnergyFlow() {
		return showEnergyFlow;
	}

	public boolean isShowResources() {
		return showResources;
	}

	@Override
	public Iterator<Tile> iterator() {
		return new TileIterator(this);
	}

	public void centerViewport(int x, int y) {
		final int centerX = (int) layout.getCenterX(x);
		final int centerY = (int) layout.getCenterY(x, y);
		// When the map is narrower than the viewport by at least 100 pixels, the map is centred
		// and the offset is negative. For example, a 1280 viewport and an 800 map give -240.
		// Otherwise the offset is clamped to -50 .. mapPixelWidth - viewportWidth + 50, leaving a
		// 50-pixel margin at each edge. The vertical branch below follows the same rule.
		if (mapPixelWidth + 100 <= viewportWidth)
			pixelOffsetX = -(viewportWidth - mapPixelWidth) / 2;
		else if (centerX < viewportWidth / 2 - 50)
			pixelOffsetX = -50;
		else if (centerX > (mapPixelWidth - viewportWidth / 2 + 50))
			pixelOffsetX = mapPixelWidth - viewportWidth + 50;
		else
			pixelOffsetX = centerX - (viewportWidth / 2);
		if (mapPixelHeight + 100 <= viewportHeight)
			pixelOffsetY = -(viewportHeight - mapPixelHeight) / 2;
		else if (centerY < viewportHeight / 2 - 50)
			pixelOffsetY = -50;
		else if (centerY > (mapPixelHeight - viewportHeight / 2 + 50))
			pixelOffsetY = mapPixelHeight - viewportHeight + 50;
		else
			pixelOffsetY = centerY - (viewportHeight / 2);
	}

	public void centerOnTile(Tile tile) {
		centerViewport(tile.x, tile.y);
	}

	public void scrollHorizontally(int change) {
		final int oldX = pixelOffsetX;
		// A large map scrolls freely within the 50-pixel margins. A small map may only move toward
		// its centred offset, diff, and never past it, so scrolling cannot move a centred map
		// away.
		if (mapPixelWidth + 100 > viewportWidth) {
			pixelOffsetX += change;
			if (pixelOffsetX > (mapPixelWidth - viewportWidth + 50))
				pixelOffsetX = mapPixelWidth - viewportWidth + 50;
			else if (pixelOffsetX < -50)
				pixelOffsetX = -50;
		} else {
			final int diff = -(viewportWidth - mapPixelWidth) / 2;
			if (change > 0 && pixelOffsetX < diff) {
				pixelOffsetX += change;
				if (pixelOffsetX > diff)
					pixelOffsetX = diff;
			} else if (change < 0 && pixelOffsetX > diff) {
				pixelOffsetX += change;
				if (pixelOffsetX < diff)
					pixelOffsetX = diff;
			}
		}
		// The event carries the delta actually applied after clamping, and fires only when the
		// offset really changed.
		if (pixelOffsetX != oldX)
			eventManager.fireEvent(new ViewportMovedEvent(this, pixelOffsetX - oldX, 0));
	}

	public void scrollVertically(int change) {
		final int oldY = pixelOffsetY;
		if (mapPixelHeight + 100 > viewportHeight) {
			pixelOffsetY += change;
			if (pixelOffsetY > mapPixelHeight - viewportHeight + 50)
				pixelOffsetY = mapPixelHeight - viewportHeight + 50;
			else if (pixelOffsetY < -50)
				pixelOffsetY = -50;
		} else {
			final int diff = -(viewportHeight - mapPixelHeight) / 2;
			if (change > 0 && pixelOffsetY < diff) {
				pixelOffsetY += change;
				if (pixelOffsetY > diff)
					pixelOffsetY = diff;
			} else if (change < 0 && pixelOffsetY > diff) {
				pixelOffsetY += change;
				if (pixelOffsetY < diff)
					pixelOffsetY = diff;
			}
		}
		if (pixelOffsetY != oldY)
			eventManager.fireEvent(new ViewportMovedEvent(this, 0, pixelOffsetY - oldY));
	}

	@Override
	public void render() {
		final Font font = Resources.getFont("fonts/bitstream_vera_sans_mono");
		Draw.resetColor();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		{
			GL11.glPushMatrix();
			// Everything up to glPopMatrix is drawn in map pixel coordinates, shifted by the
			// viewport offset.
			GL11.glTranslatef(-pixelOffsetX, -pixelOffsetY, 0f);
			// Limits drawing to the visible columns and rows, padded by about one tile on each
			// side and clamped to the grid bounds.
			final int xStart = Math.max((int) ((pixelOffsetX - layout.width) / layout.horizontalSpacing), 0);
			final int xEnd = Math.min((int) ((pixelOffsetX + viewportWidth + layout.width) / layout.horizontalSpacing), sizeX);
			final int yStart = Math.max((int) ((pixelOffsetY - layout.height) / layout.height), 0);
			final int yEnd = Math.min((int) ((pixelOffsetY + viewportHeight + layout.width) / layout.height), sizeY);
			// Layers are drawn in separate full passes so that each kind of sprite lies over all
			// earlier ones. The order is terrain, mycelium, trees, cells, energy and starving
			// icons, upgrades, target and abandon markers, idle, resources, then energy flow.
			Draw.setAlphaBlend();
			Draw.enableTexture();
			for (int x = xStart; x < xEnd; ++x)
				for (int y = yStart; y < yEnd; ++y) {
					final Tile tile = tiles[x][y];
					if (tile != null) {
						// Terrain under an owned cell is tinted with its owner's tinted colour;
						// all other terrain is drawn untinted.
						if (tile.cell != null && tile.cell.owner != null)
							Draw.setColor(tile.cell.owner.tintedColor);
						else
							Draw.resetColor();
						tile.getType().render(tile);
					}
				}
			for (int x = xStart; x < xEnd; ++x)
				for (int y = yStart; y < yEnd; ++y) {
					final Tile tile = tiles[x][y];
					if (tile != null && tile.hasOwner()) {
						Draw.setColor(tile.cell.owner.color);
						Draw.bindTexture(myceliumTexture.getId());
						// The texture scale uses hex width over texture size. Adding owner id /
						// Player.colors.length to the X offset gives each player a different slice
						// of the repeating mycelium image.
						tile.hexMap.layout.drawHexagon(tile.centerX, tile.centerY, tile.hexMap.layout.width / myceliumTexture.getTextureWidth(),
								tile.hexMap.layout.width / myceliumTexture.getTextureHeight(), tile.texOffsetX + tile.cell.owner.id * 1f / Player.colors.length,
								tile.texOffsetY);
					}
				}
			Draw.resetColor();
			Draw.setAlphaBlend();
			for (int x = xStart; x < xEnd; ++x)
				for (int y = yStart; y < yEnd; ++y) {
					final Tile tile = tiles[x][y];
					if (tile != null && tile.tree != null) {
						Draw.drawSprite(tile.tree.texture, (int) tile.centerX, (int) tile.centerY, (int) layout.height, (int) layout.height, tile.tree.angle);
					}
				}
			for (int x = xStart; x < xEnd; ++x)
				for (int y = yStart; y < yEnd; ++y) {
					final Tile tile = tiles[x][y];
					if (tile != null && tile.cell != null && tile.cell.owner != null && tile.cell.type.texture != null) {
						// Basic cells obey the renderBasicCells setting: they are drawn for all
						// owners, only for the local player, or not at all. Other cell types are
						// always drawn.
						if (tile.cell.type == CellType.BASIC) {
							if (getConfig().renderBasicCells == OwnershipFilter.ALL
									|| (getConfig().renderBasicCells == OwnershipFilter.OWN && tile.cell.owner == localPlayer)) {
								Draw.setColor(tile.cell.owner.color);
								Draw.drawSprite(tile.cell.type.texture, tile.centerX, tile.centerY, layout.halfWidth / 2f, layout.halfHeight / 2f);
							}
						} else {
							Draw.setColor(tile.cell.owner.color);
							Draw.drawSprite(tile.cell.type.texture, tile.centerX, tile.centerY, layout.halfWidth / 2f, layout.halfHeight / 2f);
						}
					}
				}
			Draw.resetColor();
			for (int x = xStart; x < xEnd; ++x)
				for (int y = yStart; y < yEnd; ++y) {
					final Tile tile = tiles[x][y];
					// The low-energy icon appears when energy is below consumption and the cell is
					// not starving. Starving cells get their own icon at the same corner in the
					// next pass.
					if (tile != null && tile.cell != null && tile.cell.owner != null && !tile.cell.starving && tile.cell.energy < tile.cell.stats.consumption)
						Draw.drawSprite(energyLow, tile.centerX + layout.cornerX[0] / 2, tile.centerY + layout.cornerY[0] / 2, 12f, 12f);
				}
			for (int x = xStart; x < xEnd; ++x)
				for (int y = yStart; y < yEnd; ++y) {
					final Tile tile = tiles[x][y];
					if (tile != null && tile.cell != null && tile.cell.owner != null && tile.cell.starving)
						Draw.drawSprite(starving, tile.centerX + layout.cornerX[0] / 2, tile.centerY + layout.cornerY[0] / 2, 12f, 12f);
				}
			for (int x = xStart; x < xEnd; ++x)
				for (int y = yStart; y < yEnd; ++y) {
					final Tile tile = tiles[x][y];
					if (tile != null && tile.cell != null && tile.cell.upgrade != null) {
						// The upgrade icon is drawn with the upgrade's rotation. Its progress
						// fraction is shown as a whole-number percentage, so 0.456 is drawn as
						// 45%.
						Draw.drawSprite(upgrade, (int) (tile.centerX + layout.cornerX[1] / 2), (int) (tile.centerY + layout.cornerY[1] / 2), 24f, 24f, tile.cell.upgrade.getRotation());
						font.draw((int) (tile.centerX + layout.cornerX[1] / 2), (int) (tile.centerY + layout.cornerY[1] / 2), (int) (tile.cell.upgrade.getProgress() * 100) + "%");
					}
				}
			for (int x = xStart; x < xEnd; ++x)
				for (int y = yStart; y < yEnd; ++y) {
					final Tile tile = tiles[x][y];
					if (tile != null) {
						// Markers from each player are placed side by side. Each one shifts the
						// next by half its image width. This assumes targeted and abandoned hold
						// an entry for every player.
						int offset = 0;
						final int tx = (int) (tile.centerX + layout.cornerX[2] / 2), ty = (int) (tile.centerY + layout.cornerY[2] / 2);
						for (int player = 0; player < players.length; ++player) {
							if (tile.targeted[player]) {
								Draw.setColor(players[player].color);
								Draw.drawSprite(target, tx + offset, ty, 12f, 12f);
								offset += target.getImageWidth() / 2;
							}
							if (tile.abandoned[player]) {
								Draw.setColor(players[player].color);
								Draw.drawSprite(abandoned, tx + offset, ty, 12f, 12f);
								offset += abandoned.getImageWidth() / 2;
							}
						}
					}
				}
			Draw.resetColor();
			for (int x = xStart; x < xEnd; ++x)
				for (int y = yStart; y < yEnd; ++y) {
					final Tile tile = tiles[x][y];
					if (tile != null && tile.cell != null && tile.cell.owner != null && tile.cell.idling)
						Draw.drawSprite(idle, tile.centerX + layout.cornerX[3] / 2, tile.centerY + layout.cornerY[3] / 2, 12f, 12f);
				}
			if (showResources) {
				for (int x = xStart; x < xEnd; ++x)
					for (int y = yStart; y < yEnd; ++y) {
						final Tile tile = tiles[x][y];
						if (tile != null && tile.cell != null && !tile.resources.hasResources())
							Draw.drawSprite(noresources, tile.centerX + layout.cornerX[5] / 2, tile.centerY + layout.cornerY[5] / 2, 12f, 12f);
					}
				for (int x = xStart; x < xEnd; ++x)
					for (int y = yStart; y < yEnd; ++y) {
						final Tile tile = tiles[x][y];
						if (tile != null && tile.cell != null && tile.resources.hasResources())
							Draw.drawSprite(resources, tile.centerX + layout.cornerX[5] / 2, tile.centerY + layout.cornerY[5] / 2, 12f, 12f);
					}
				for (int x = xStart; x < xEnd; ++x)
					for (int y = yStart; y < yEnd; ++y) {
						final Tile tile = tiles[x][y];
						if (tile != null && tile.cell != null && tile.resources.hasResources()) {
							// The amount is red below 100, green above 250, and uncoloured from
							// 100 to 250 inclusive.
							if (tile.resources.amount < 100)
								Draw.setColor(ReadableColor.RED);
							else if (tile.resources.amount > 250)
								Draw.setColor(ReadableColor.GREEN);
							else
								Draw.resetColor();
							font.draw((int) (tile.centerX + layout.cornerX[5] / 2 - 0), (int) (tile.centerY + layout.cornerY[5] / 2 - 0), String.valueOf(tile.resources.amount));
						}
					}
			}
			Draw.resetColor();
			if (showEnergyFlow)
				for (int x = xStart; x < xEnd; ++x)
					for (int y = yStart; y < yEnd; ++y) {
						final Tile tile = tiles[x][y];
						if (tile != null && tile.cell != null) {
							for (int d = 0; d < 6; ++d) {
								// Each rate is scaled by 100 and truncated, so a rate of 0.037
								// shows as 3. The value is placed 75% of the way from the centre
								// to the midpoint of the edge between corners d and (d+5)%6, which
								// is corner d-1. Zero and negative amounts are skipped.
								final int amount = (int) (tile.cell.stats.rates[d] * 100);
								if (amount > 0)
									font.drawText((int) (tile.centerX + (layout.cornerX[d] + layout.cornerX[(d + 5) % 6]) / 2 * .75f),
											(int) (tile.centerY + (layout.cornerY[d] + layout.cornerY[(d + 5) % 6]) / 2 * .75f), String.valueOf(amount));
							}
						}
					}
			// The hovered region is outlined in its owner's colour, or white when unowned. A
			// hovered tile without a region gets a black line outline instead.
			if (hoverRenderable != null) {
				Draw.setColor(hoveredTile.getOwner() != null ? hoveredTile.getOwner().color : ReadableColor.WHITE);
				hoverRenderable.render();
			}
			if (hoveredTile != null && hoverRenderable == null) {
				Draw.setColor(ReadableColor.BLACK);
				RenderMode.create(RenderMode.LINES, hoveredTile).render();
			}
			floatingText.render();
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
			GL11.glPopMatrix();
		}
		// The overlay is drawn after the map translation is popped.
		if (fogOfWar != null)
			fogOfWar.render();
		Draw.resetColor();
		Draw.setAlphaBlend();
		// The HUD baseline moves 20 pixels lower when the HUD is not at the top.
		final int y = 26 - font.getLineHeight() / 2 + (getConfig().hudAtTop ? 0 : 20);
		if (tileInfo != null) {
			Draw.drawSprite(resourcesHud, 26f, 26 + (getConfig().hudAtTop ? 0 : 20));
			font.draw(52, y, String.valueOf(TileStats.getResources(tileInfo)));
			Draw.drawSprite(energyHud, 126f, 26 + (getConfig().hudAtTop ? 0 : 20));
			// The net rate is production minus consumption, and only positive values get an
			// explicit plus sign.
			final int energyRate = TileStats.getProduction(tileInfo) - TileStats.getConsumption(tileInfo);
			font.draw(152, y, (int) TileStats.getEnergy(tileInfo) + " (" + Utils.decimalFormat.format(TileStats.getEnergy(tileInfo) / TileStats.getMaxEnergy(tileInfo)) + ") " + (energyRate > 0 ? "+" : "")
					+ energyRate);
		}
		// The clock shows ticks divided by 60, truncated by integer division.
		font.draw(viewportWidth - 100, y, Utils.formatTime(ticks / 60));
		if (paused)
			Draw.drawSprite(font.getText("PAUSED"), viewportWidth / 2, viewportHeight / 8);
		// A speed of 2 shows "x2" and a speed of 0.25 shows "x1/4". Speeds that are not whole
		// numbers or whole fractions are truncated, so 1.5 shows "x1".
		if (gameSpeed != 1) {
			Draw.setColor(ReadableColor.RED);
			font.draw(viewportWidth - 50, y + font.getLineHeight(), "x" + (gameSpeed > 1 ? (int) gameSpeed : "1/" + (int) (1 / gameSpeed)));
		}
	}

	public void save() throws YAMLException {
		// The YAML tree is built on the calling thread, and writing is handed to SaveGameTask
		// through Resources.execute together with the working-task handle.
		final Object task = Loop.addWorkingTask("Saving game");
		new File("saves").mkdir();
		final String name = nextSaveName();
		final YamlNode node = new YamlNode();
		node.set("version", 7);
		node.set("sizeX", sizeX);
		node.set("sizeY", sizeY);
		node.set("ticks", ticks);
		node.set("pixelOffsetX", pixelOffsetX);
		node.set("pixelOffsetY", pixelOffsetY);
		node.set("mapName", mapName);
		node.set("mapType", mapType);
		node.set("fogOfWar", fogOfWar != null);
		for (Player player : players) {
			// Player entries are keyed by player id. The AI type is written only for players that
			// have an AI.
			node.set("players." + player.id + ".color", LWJGLUtils.colorToHex(player.color));
			if (player.hasAI())
				node.set("players." + player.id + ".ai", player.getAI().typeName());
		}
		for (Tile tile : this)
			if (tile != null)
				node.set("tiles." + tile.getX() + "." + tile.getY(), tile.serialize());
		// The thumbnail is read back from the current framebuffer at viewport size, so it shows
		// whatever was last drawn.
		final ByteBuffer thumbnail = LWJGLUtils.readPixels(0, 0, viewportWidth, viewportHeight);
		Resources.execute(new SaveGameTask(this, task, name, node, thumbnail));
	}

	@API
	public void setGameSpeed(float gameSpeed) {
		// Used as the per-frame accumulator increment in doLogic; a speed of 0 lets no ticks run.
		this.gameSpeed = gameSpeed;
	}

	@API
	public void setLeftTool(MapTool tool) {
		leftTool = tool;
	}

	@API
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setPixelOffsetX(int pixelOffsetX) {
		this.pixelOffsetX = pixelOffsetX;
	}

	public void setPixelOffsetY(int pixelOffsetY) {
		this.pixelOffsetY = pixelOffsetY;
	}

	@API
	public void setRightTool(MapTool tool) {
		rightTool = tool;
	}

	@API
	public void setShowEnergyFlow(boolean showEnergyFlow) {
		this.showEnergyFlow = showEnergyFlow;
	}

	@API
	public void setShowResources(boolean showResources) {
		this.showResources = showResources;
	}

	public void showLoseDialog(Tile tile) {
		loop.showDialog(Dialog.createNotificationDialog("You lose!"), tile, true);
	}

	public void showWinDialog(Tile tile) {
		loop.showDialog(Dialog.createNotificationDialog("You win!"), tile, true);
	}

	public boolean isInViewport(float x, float y) {
		// The bounds are strict and in map pixel coordinates, so a point exactly on the viewport
		// edge counts as outside.
		if (x > pixelOffsetX && x < pixelOffsetX + viewportWidth && y > pixelOffsetY && y < pixelOffsetY + viewportHeight)
			return true;
		return false;
	}

	private String nextSaveName() {
		int save = 0;
		// The map name is lowercased and spaces become underscores. The number is the first free
		// four-digit counter: "Green Valley" gives green_valley_0000, or green_valley_0001 if
		// green_valley_0000.sav already exists. The returned name has no ".sav" suffix.
		final String basename = mapName.toLowerCase().replace(' ', '_') + '_';
		final DecimalFormat df = new DecimalFormat("0000");
		while (new File("saves/" + basename + df.format(save) + ".sav").exists())
			++save;
		return basename + df.format(save);
	}

	@API
	public static int distance(Tile tile1, Tile tile2) {
		// Works on the tiles' grid coordinates, not on pixel positions.
		return HexMath.distance(tile1.x, tile1.y, tile2.x, tile2.y);
	}

	/**
	 * These static accessors expose private sizes of the given map without adding instance
	 * getters.
	 */
	public static int getViewportWidth(HexagonMap map) {
		return map.viewportWidth;
	}

	public static int getViewportHeight(HexagonMap map) {
		return map.viewportHeight;
	}

	public static int getMapPixelWidth(HexagonMap map) {
		return map.mapPixelWidth;
	}

	public static int getMapPixelHeight(HexagonMap map) {
		return map.mapPixelHeight;
	}

	public static int getSizeX(HexagonMap map) {
		return map.sizeX;
	}

	public static int getSizeY(HexagonMap map) {
		return map.sizeY;
	}
}
