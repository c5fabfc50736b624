/*
 * Map event that additionally carries a file, exactly as given to the constructor, for listeners
 * to read.
 */
package de.aldarel.mycelium.map.events;

import de.aldarel.API;
import de.aldarel.mycelium.map.HexagonMap;

import java.io.File;

public class GameSavedEvent extends MapEvent
{
	private final File file;

	public GameSavedEvent(HexagonMap hexMap, File file)
	{
		super(hexMap);
		this.file = file;
	}

	/**
	 * @return the file
	 */
	@API
	public File getFile()
	{
		return file;
	}
}
