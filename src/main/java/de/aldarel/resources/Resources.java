/*
 * Holds the process-wide resource index and the loaders built on it, reached through one shared
 * instance and static methods. init must run first. It scans every data folder and then every data
 * pack into the registry, which fills the tree. Only after that does it create the texture, shader
 * and font loaders, so the static getters for those return or use null before init. Lookups and
 * later additions go through the synchronized findResources and addFile, so the tree is only
 * touched under the instance lock. Zip archives are opened once per absolute path, and background
 * work shares one thread pool.
 */
package de.aldarel.resources;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import de.aldarel.font.Font;
import de.aldarel.opengl.Texture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipFile;

import unnamed.FileSource;
import unnamed.FontLoader;
import unnamed.ApplicationConfig;
import unnamed.ResourceRegistry;
import unnamed.ResourceScanner;
import unnamed.ResourceSource;
import unnamed.ResourceTree;
import unnamed.ShaderProgramLoader;
import unnamed.TextureLoader;
import unnamed.ZipFileLoader;
import unnamed.ZipScanner;

public final class Resources
{
	/**
	 * Created eagerly at class load; its tree and registry stay empty until init scans into them.
	 */
	private static final Resources instance = new Resources();
	/**
	 * Daemon threads, so queued or running tasks do not keep the JVM alive at exit; the cached
	 * pool creates threads on demand and reuses idle ones.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).build());
	/**
	 * No size or expiry limit is configured, so every archive opened here stays in the cache for
	 * the life of the process.
	 */
	private static final LoadingCache<File, ZipFile> zipFiles = CacheBuilder.newBuilder().build(new ZipFileLoader());
	private static TextureLoader textures;
	private static ShaderProgramLoader shaders;
	private static FontLoader fonts;

	private final ResourceTree tree = new ResourceTree();
	private final ResourceRegistry registry = new ResourceRegistry(tree);

	// Indexes the data folders and packs, then creates the loaders (needs the GL context)
	public static void init(final ApplicationConfig config) throws IOException
	{
		// Each configured folder must be an existing directory; the first one that is not aborts
		// init before any pack is scanned or any loader is created.
		for (final File dir : config.dataDirs)
			if (dir.isDirectory())
				new ResourceScanner().handleFile(instance.registry, new String[0], dir);
			else
				throw new FileNotFoundException("Data folder '" + dir.getAbsolutePath() + "' not found");
		// Packs are scanned after all folders, with the same empty path prefix.
		for (final File pack : config.dataPacks)
			new ZipScanner().handleFile(instance.registry, new String[0], pack);
		textures = new TextureLoader();
		shaders = new ShaderProgramLoader();
		fonts = new FontLoader();
	}

	public static Resources getInstance()
	{
		return instance;
	}

	public synchronized Map<String, ResourceSource> findResources(final String name, final Set<String> types)
	{
		return tree.filteredEntries(name, types);
	}

	// Indexes a file written after init, such as a savegame's preview, under its bare name
	public synchronized void addFile(final File file)
	{
		// Backslashes become slashes before splitting, so C:\saves\a.png yields the parts C:,
		// saves and a.png; the entry is registered at the root under its file name alone.
		registry.register(new String[0], file.getName(), new FileSource(registry.intern(file.getPath().replace('\\', '/').split("/"))));
	}

	// Returns null if there is no such resource
	public static InputStream getResource(final String baseName, final String type) throws IOException
	{
		final Map<String, ResourceSource> found = instance.findResources(baseName, Collections.singleton(type));
		// found may be null for an unknown name, and the requested type may be missing from it;
		// both cases end in a null return instead of an exception.
		final ResourceSource source = found == null ? null : found.get(type);
		return source == null ? null : source.openStream();
	}

	public static Texture getTexture(final String name)
	{
		return textures.get(name);
	}

	public static Font getFont(final String name)
	{
		return (Font) fonts.get(name);
	}

	public static TextureLoader getTextureManager()
	{
		return textures;
	}

	public static ShaderProgramLoader getShaderManager()
	{
		return shaders;
	}

	public static ZipFile getZipFile(final File file) throws IOException
	{
		try
		{
			// Keyed by the absolute file, so relative and absolute paths to one archive share a
			// single ZipFile.
			return zipFiles.get(file.getAbsoluteFile());
		}
		catch (final ExecutionException e)
		{
			// The cache wraps the loader's failure in ExecutionException; its cause is passed on
			// so callers see the original error.
			throw new IOException("Failed to open " + file, e.getCause());
		}
	}

	public static void execute(final Runnable task)
	{
		executor.execute(task);
	}

	public static ExecutorService getExecutor()
	{
		return executor;
	}
}
