package de.aldarel.modding;

import de.aldarel.API;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.File;
import java.io.IOException;

import org.yaml.snakeyaml.error.YAMLException;

public abstract class Plugin implements Registerable
{
	/**
	 * config stays null until initialize has read the file.
	 */
	private DataNode config;
	private File folder, jar;
	private String name, version;

	/**
	 * 
	 * @return The folder of this plugin.
	 */
	@API
	public File getFolder()
	{
		return folder;
	}

	/**
	 * 
	 * @return The jar file, which contains the plugin.
	 */
	@API
	public File getJar()
	{
		return jar;
	}

	/**
	 * 
	 * @return The plugins name.
	 */
	@API
	public String getName()
	{
		return name;
	}

	/**
	 * 
	 * @return The plugins version.
	 */
	@API
	public String getVersion()
	{
		return version;
	}

	/**
	 * Fields are assigned before any file access, so the name and paths are set even if this
	 * throws. The result of mkdirs is ignored; a missing folder surfaces as an IOException from
	 * createNewFile.
	 */
	public void initialize(File folder, File jar, String name, String version) throws YAMLException, IOException
	{
		this.folder = folder;
		this.jar = jar;
		this.name = name;
		this.version = version;
		folder.mkdirs();
		final File configFile = new File(folder, "config.yml");
		if (!configFile.exists())
			configFile.createNewFile();
		config = YamlUtils.read(configFile);
	}

	/**
	 * 
	 * @return The config of this plugin.
	 */
	@API
	protected DataNode getConfig()
	{
		return config;
	}
}
