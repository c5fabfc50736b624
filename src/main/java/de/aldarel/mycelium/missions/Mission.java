/*
 * Contract for a playable mission: it supplies a name, description and preview image for display,
 * builds its map from a game config, and attaches listeners to a map once loaded.
 */
package de.aldarel.mycelium.missions;

import de.aldarel.API;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.opengl.Texture;

import java.io.IOException;

import unnamed.GameConfig;
import unnamed.OutdatedSavegameException;

@API
public interface Mission
{
	/**
	 * @param map The loaded map.
	 */
	public void addListeners(HexagonMap map);

	/**
	 * Short description of the mission.
	 */
	public String getDescription();

	public HexagonMap getMap(GameConfig config) throws IOException, OutdatedSavegameException;

	public String getName();

	public Texture getPreviewImage();
}
