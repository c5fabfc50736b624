package de.aldarel.mycelium;

import de.aldarel.Application;
import de.aldarel.gui.Dialog;
import de.aldarel.mycelium.tiles.TileTypeManager;

import java.io.File;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

import unnamed.CursorRenderer;
import unnamed.ErrorReportMailer;
import unnamed.FpsOverlay;
import unnamed.GameConfig;
import unnamed.GameStarter;
import unnamed.LoginLoop;
import unnamed.LoopFactory;
import unnamed.GameConfigLoader;
import unnamed.MyceliumFactory;
import unnamed.PluginLoader;
import unnamed.SplashLoop;
import unnamed.TileTypeLoader;

/**
 * The {@linkplain Application} of the game Mycelium.
 * 
 * 
 */
public class Mycelium extends Application<GameConfig>
{
	private final TileTypeManager tileTypeManager = TileTypeManager.instance;

	/**
	 * Creates a new {@linkplain Application} object and launches the game.
	 * 
	 * @param line
	 *            The parsed console arguments.
	 * @throws Exception
	 *             If the initialization fails.
	 */
	public Mycelium(CommandLine line) throws Exception
	{
		// config is available only after this call; the lines below read it.
		super("Mycelium", readVersion("version"), "mycelium.log", "mycelium.properties", new GameConfigLoader());
		setIcon(new File("mycelium.ico"));
		Dialog.setReportAction(new ErrorReportMailer(this));
		FpsOverlay.register();
		if (config.cursorSoftware)
			CursorRenderer.register();
		// Tile types are loaded before plugins.
		TileTypeLoader.load(tileTypeManager, config);
		new PluginLoader(new File("plugins")).loadPlugins();
		// With -v a LoginLoop starts first and GameStarter runs after login. Otherwise the splash
		// loop shows config.logos.
		if (line.hasOption("v"))
			loop = new LoginLoop(this).setOnLogin(new GameStarter(this));
		else
			loop = new SplashLoop<>(this, new LoopFactory(this), config.logos);
	}

	/**
	 * Launches the program.
	 * 
	 * @param args
	 *            The command line arguments. You can use -v to verify.
	 */
	public static void main(String[] args)
	{
		launch(new MyceliumFactory(args));
		// Runs after launch has returned. It exits with status 0 and stops any threads still
		// running.
		System.exit(0);
	}

	private static CommandLine parseCommandLine(String[] args) throws ParseException
	{
		final Options options = new Options();
		// -v / --verify takes no argument. Unrecognized options make parse throw a ParseException.
		options.addOption(new Option("v", "verify", false, "verify"));
		return new GnuParser().parse(options, args);
	}

	public static CommandLine parseArguments(String[] args) throws ParseException
	{
		return parseCommandLine(args);
	}

	public static GameConfig getMyceliumState(Mycelium game)
	{
		return game.getConfig();
	}
}
