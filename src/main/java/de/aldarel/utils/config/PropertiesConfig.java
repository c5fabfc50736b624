/*
 * Keeps one properties file layered over a defaults table. The constructor reads the file if it
 * exists, and the getters look up trimmed values in the file and then in the defaults. They parse
 * those values and throw SerializedDataException when an entry is missing or malformed. set stores
 * a value only when it differs from the effective one, and it marks the config modified until save
 * writes the file's own entries back. Getters given a default record it in the shared defaults
 * table, and set compares against that table.
 */
package de.aldarel.utils.config;

import de.aldarel.utils.serialization.SerializedDataException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public abstract class PropertiesConfig
{
	private final File configFile;
	private final Properties properties, defaults;
	private boolean modified;

	public PropertiesConfig(final File configFile, final Properties defaults) throws IOException
	{
		this.configFile = configFile;
		this.defaults = defaults;
		// Lookups fall back to the defaults, while store later writes only this table's own
		// entries.
		properties = new Properties(defaults);
		// A missing file leaves only the defaults; an error while reading propagates out of the
		// constructor.
		if (configFile.isFile())
			try (InputStream in = new FileInputStream(configFile))
			{
				properties.load(in);
			}
	}

	protected static Properties loadPropertiesFromResource(final String name) throws IOException
	{
		return loadPropertiesFromResource(name, null);
	}

	protected static Properties loadPropertiesFromResource(final String name, final Properties defaults) throws IOException
	{
		// A non-null defaults table chains a second layer, so one resource can override another.
		final Properties properties = new Properties(defaults);
		// Looked up through this class's loader; a null stream means the resource does not exist.
		try (InputStream in = PropertiesConfig.class.getClassLoader().getResourceAsStream(name))
		{
			if (in == null)
				throw new FileNotFoundException("Class path resource '" + name + "' not found");
			properties.load(in);
		}
		return properties;
	}

	public String get(final String key)
	{
		final String value = properties.getProperty(key);
		// Trimmed so that trailing spaces do not break parsing; null when neither layer has the
		// key.
		return value == null ? null : value.trim();
	}

	private String require(final String key) throws SerializedDataException
	{
		final String value = get(key);
		if (value == null)
			throw new SerializedDataException("Missing config entry '" + key + "'");
		return value;
	}

	private static SerializedDataException invalid(final String key, final String value, final Exception cause)
	{
		return new SerializedDataException("Invalid value '" + value + "' for config entry '" + key + "'", cause);
	}

	public int getInt(final String key) throws SerializedDataException
	{
		final String value = require(key);
		try
		{
			return Integer.parseInt(value);
		}
		catch (final NumberFormatException e)
		{
			throw invalid(key, value, e);
		}
	}

	public int getInt(final String key, final int def) throws SerializedDataException
	{
		// Only an absent key uses def; a present but malformed value still throws. With an absent
		// key and def 5, the defaults get 5, so a later set(key, 5) counts as unchanged.
		return get(key) == null ? useDefault(key, def) : getInt(key);
	}

	public float getFloat(final String key) throws SerializedDataException
	{
		final String value = require(key);
		try
		{
			return Float.parseFloat(value);
		}
		catch (final NumberFormatException e)
		{
			throw invalid(key, value, e);
		}
	}

	public boolean getBoolean(final String key) throws SerializedDataException
	{
		final String value = require(key);
		// Stricter than Boolean.parseBoolean, which reads anything but true in any case as false;
		// here only lowercase true or false pass.
		if (!"true".equals(value) && !"false".equals(value))
			throw invalid(key, value, null);
		return Boolean.parseBoolean(value);
	}

	public boolean getBoolean(final String key, final boolean def) throws SerializedDataException
	{
		return get(key) == null ? useDefault(key, def) : getBoolean(key);
	}

	// A default handed to a getter counts as the current value when set compares; like all defaults, it is not saved
	private <V> V useDefault(final String key, final V def)
	{
		// Writes into the defaults object handed to the constructor, so anyone else holding that
		// object sees the change.
		defaults.setProperty(key, String.valueOf(def));
		return def;
	}

	public <E extends Enum<E>> E getEnum(final String key, final E def) throws SerializedDataException
	{
		final String value = get(key);
		try
		{
			// The stored value is uppercased, so fast maps to FAST; def only supplies the enum
			// type here, and unlike getInt the default is not recorded.
			return value == null ? def : Enum.valueOf(def.getDeclaringClass(), value.toUpperCase());
		}
		catch (final IllegalArgumentException e)
		{
			throw invalid(key, value, e);
		}
	}

	public List<String> getList(final String key)
	{
		final List<String> list = new ArrayList<>();
		final String value = get(key);
		if (value != null)
			for (final String s : value.split(","))
				if (!s.trim().isEmpty())
					list.add(s.trim());
		return list;
	}

	public List<File> getFileList(final String key)
	{
		final List<File> files = new ArrayList<>();
		for (final String s : getList(key))
			files.add(new File(s));
		return files;
	}

	public void set(final String key, final Object value)
	{
		final String string = String.valueOf(value);
		// The comparison includes defaults, so writing a value equal to its default stores nothing
		// and leaves modified unchanged; a null value is compared as the string null.
		if (!string.equals(get(key)))
		{
			properties.setProperty(key, string);
			modified = true;
		}
	}

	public boolean isModified()
	{
		return modified;
	}

	// Writes only the values of the user file, not the defaults
	public void save() throws IOException
	{
		try (OutputStream out = new FileOutputStream(configFile))
		{
			properties.store(out, null);
		}
		// Cleared only after the write succeeds, so a failed save leaves the config marked
		// modified.
		modified = false;
	}

	public File getConfigFile()
	{
		return configFile;
	}
}
