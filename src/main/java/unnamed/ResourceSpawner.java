/*
 * Loads one shared default ResourceFactory from the "resources" yml when the class loads. If
 * reading fails, it logs the error and keeps whatever was loaded. Each instance takes a one-time
 * snapshot of the map's tiles that have a cell. On every tick it adds spawnRate times the tile
 * count to an accumulator. While the accumulator exceeds 1, it gives a randomly chosen tile a new
 * soft resource and shows floating text for it. Leftover fractions carry over to later ticks.
 */
package unnamed;

import de.aldarel.events.EventListener;
import de.aldarel.events.Listener;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Resource;
import de.aldarel.mycelium.map.ResourceFactory;
import de.aldarel.mycelium.map.ResourceType;
import de.aldarel.mycelium.map.events.TickEvent;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.resources.Resources;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.math.NotANumberException;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.lwjgl.util.ReadableColor;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Spawns in new resources on each {@link TickEvent}.
 * The spawn rate per tile can be configured.
 */
public class ResourceSpawner implements Listener{
	public static final ResourceFactory resourceFactory = new ResourceFactory();
	private static final Random random = new Random();
	static{ try(InputStream in = Resources.getResource("resources", "yml")){
		resourceFactory.load(YamlUtils.read(in));
	}catch(IOException | YAMLException | NotANumberException e){
		Log.severe("Failed to load default resources: ", e);
	}}

	private final Tile[] tiles;
	private final float spawnRate; //percentage / 100 of tiles that should gain some resources each tick
	private float spawnAccumulator; //while > 1: create a resource and subtract 1
	private final ResourceFactory factory;

	public ResourceSpawner(final HexagonMap hexMap, final ResourceFactory factory){
		// The default rate is 0.005 × 0.01 = 0.00005 per tile per tick. On 2,000 cell tiles that
		// adds 0.1 per tick, which is roughly one resource every ten ticks.
		this(hexMap, factory, 0.005f * 0.01f);
	}

	public ResourceSpawner(final HexagonMap hexMap, final ResourceFactory factory, final float spawnRate){
		this.factory = factory;
		this.spawnRate = spawnRate;
		final List<Tile> tiles = new ArrayList<Tile>();
		for(final Tile tile : hexMap){
			// Only tiles holding a cell can receive resources. Because the list is built once
			// here, tiles that gain a cell later are never chosen.
			if(tile != null && tile.cell != null){
				tiles.add(tile);
			}
		}
		this.tiles = tiles.toArray(new Tile[tiles.size()]);
	}

	@EventListener
	public void onTick(final TickEvent event){
		// The test is strictly greater than 1, so after the loop a value of up to 1 stays for the
		// next tick. With no tiles the increment is zero, so the body never runs and nextInt(0) is
		// never reached.
		for(spawnAccumulator += (spawnRate * tiles.length); spawnAccumulator > 1.0f; --spawnAccumulator){
			// Each spawn picks independently, so one tile can gain several resources in the same
			// tick.
			final Tile tile = tiles[random.nextInt(tiles.length)];
			final Resource newResource = factory.create(ResourceType.SOFT);
			tile.resources.addResource(newResource);
			tile.hexMap.floatingText.addText(tile, "+ " + newResource.name, ReadableColor.WHITE);
		}
	}
}
