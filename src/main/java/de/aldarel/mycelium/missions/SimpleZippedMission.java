/*
 * Mission whose data lives in a zip archive: the constructor reads the name, description and the
 * entry paths of the map and preview image from a YAML node, and later calls open those entries
 * from the kept ZipFile. The map entry is parsed as YAML and handed to SavegameLoader, while the
 * preview entry becomes a texture. No listeners are added.
 */
package de.aldarel.mycelium.missions;

import de.aldarel.API;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.serialization.SerializedDataException;
import de.aldarel.utils.yaml.YamlNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.IOException;
import java.util.zip.ZipFile;

import unnamed.GameConfig;
import unnamed.OutdatedSavegameException;
import unnamed.SavegameLoader;

public class SimpleZippedMission implements Mission
{
	private final ZipFile zipFile;
	private final String name, description, mapPath, previewPath;

	/**
	 * @param zipFile The ZipFile where the mission is located.
	 * @param yml The YAML root node read from the mission's yml file.
	 */
	@API
	public SimpleZippedMission(final ZipFile zipFile, final YamlNode yml) throws SerializedDataException
	{
		this.zipFile = zipFile;
		name = yml.getString("name");
		description = yml.getString("desc");
		mapPath = yml.getString("map");
		previewPath = yml.getString("preview");
	}

	@Override
	public void addListeners(final HexagonMap map)
	{}

	@Override
	public String getDescription()
	{
		return description;
	}

	@Override
	public HexagonMap getMap(final GameConfig config) throws IOException, OutdatedSavegameException
	{
		// Opens the map entry anew on each call; the stored path must name an entry present in the
		// archive.
		return SavegameLoader.loadMap(config, YamlUtils.read(zipFile.getInputStream(zipFile.getEntry(mapPath))));
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public Texture getPreviewImage()
	{
		try
		{
			return Resources.getTextureManager().loadTexture(zipFile.getInputStream(zipFile.getEntry(previewPath)), Utils.getFileExtension(previewPath, false));
		}
		catch (final IOException e)
		{
			// A failure is shown through Loop.message and logged, and null is returned instead of
			// the exception propagating.
			Loop.message("Failed to load mission preview image: " + e.getMessage());
			Log.severe("Failed to load mission preview image: ", e);
			return null;
		}
	}
}
