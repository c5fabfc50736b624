/*
 * Runs the main menu: a column of buttons whose Runnable actions call back into this loop to load,
 * start or leave games, plus a version label and a link. The loop listens for game-saved events,
 * so Continue and Load Game become usable as soon as a save exists. While mapGeneration is set,
 * exit() stops the generation instead of quitting, and showNewGameOptions() does nothing.
 */
package unnamed;

import de.aldarel.events.EventListener;
import de.aldarel.events.EventManager;
import de.aldarel.events.Listener;
import de.aldarel.gui.Alignment;
import de.aldarel.gui.Container;
import de.aldarel.gui.Dialog;
import de.aldarel.gui.Label;
import de.aldarel.loop.Background;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.GameLoop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.mycelium.map.events.GameSavedEvent;
import de.aldarel.resources.Resources;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.lwjgl.opengl.Display;
import org.lwjgl.util.ReadableColor;
import org.yaml.snakeyaml.error.YAMLException;

public class MainMenuLoop extends Loop<Mycelium> implements Listener
{
	private final PressButton continueButton, loadButton;
	private final Container container = new Container();
	/**
	 * The save that Continue loads. It starts as the latest save found and is null when there is
	 * none.
	 */
	private File saveFile = SaveSelectionScreen.getLatestSave();
	MapGenerationLogic<?> mapGeneration;

	public MainMenuLoop(final Mycelium application, final Background background)
	{
		super(application);
		setBackground(background);
		final TextTexture versionText = Resources.getFont(null).getText(application.getVersion());
		// Places the version text half its size plus 10 pixels in from the top-right corner; e.g.
		// a 100x20 text on a 1280-wide display gets x 1220, y 20.
		renderManager.register(RenderableFactory.createRenderable(SpriteFactory.createSprite(versionText, Display.getWidth() - versionText.getImageWidth() / 2 - 10, versionText.getImageHeight() / 2 + 10), ReadableColor.RED), "version", 1000);
		continueButton = new PressButton("Continue", 120, 35, new ContinueAction(this));
		loadButton = new PressButton("Load Game", 120, 35, new LoadGameAction(this));
		// Without a save file, both save-dependent buttons start disabled.
		if (saveFile == null)
		{
			continueButton.setEnabled(false);
			loadButton.setEnabled(false);
		}
		buildMenu();
		// Registered only after the buttons exist, because onGameSaved changes their state.
		EventManager.getInstance().registerListener(this);
	}

	@EventListener
	public void onGameSaved(final GameSavedEvent event)
	{
		setSaveFile(event.getFile());
	}

	void setSaveFile(final File saveFile)
	{
		this.saveFile = saveFile;
		// A save counts only if the path is non-null and the file exists on disk; otherwise both
		// buttons are disabled.
		if (saveFile != null && saveFile.exists())
		{
			continueButton.setEnabled(true);
			loadButton.setEnabled(true);
		} else
		{
			continueButton.setEnabled(false);
			loadButton.setEnabled(false);
		}
	}

	@Override
	public void exit()
	{
		// While a generation runs, exit stops it and clears the field instead of quitting; a
		// second exit then requests application exit.
		if (mapGeneration != null)
		{
			mapGeneration.stop();
			mapGeneration = null;
		} else
			application.requestExit();
	}

	final void loadGame()
	{
		// Save files are gzip-compressed YAML; try-with-resources closes the stream whether
		// loading succeeds or fails.
		try (final InputStream stream = new GZIPInputStream(new FileInputStream(saveFile)))
		{
			application.setLoop(new GameLoop(this, SavegameLoader.loadMap(application.getConfig(), YamlUtils.read(stream))));
		} catch (YAMLException | IOException | OutdatedSavegameException e)
		{
			// An unreadable, corrupt or outdated save leaves the menu active and reports the
			// message in its console.
			console.addMessage(e.getMessage());
			Log.severe("Failed to load savegame:", e);
		}
	}

	private void buildMenu()
	{
		container.setSprite(GuiAssets.lightBox);
		container.setColor(new TintState((byte) 255, (byte) 255, (byte) 255, (byte) 127));
		container.addChildren(
				continueButton.setBoxes(GuiAssets.labelBox, GuiAssets.lightLabelBox),
				new PressButton("New Game", 120, 35, new NewGameAction(this)).setBoxes(GuiAssets.labelBox, GuiAssets.lightLabelBox),
				loadButton.setBoxes(GuiAssets.labelBox, GuiAssets.lightLabelBox),
				new PressButton("Tutorials", 120, 35, new TutorialAction(this)).setBoxes(GuiAssets.labelBox, GuiAssets.lightLabelBox),
				new PressButton("Update", 120, 35, new UpdateAction(this)).setBoxes(GuiAssets.labelBox, GuiAssets.lightLabelBox).setEnabled(false),
				new PressButton("Graphic Options", 120, 35, new GraphicsOptionsAction(this)).setBoxes(GuiAssets.labelBox, GuiAssets.lightLabelBox),
				new PressButton("Report a Bug", 120, 35, new BugReportAction(this)).setBoxes(GuiAssets.labelBox, GuiAssets.lightLabelBox),
				new SpacerElement(0, 35),
				new PressButton("Exit", 120, 35, new MainMenuExitAction(this)).setBoxes(GuiAssets.labelBox, GuiAssets.lightLabelBox));
		// Stacks the buttons in the order they were added; the 35-pixel spacer sets Exit apart
		// from the rest.
		container.layoutVertical(20, 10);
		gui.addChild(container);
		gui.addChild(new Container(new Label("Visit "), new LinkLabel("game.example/", "http://game.example/")).layoutHorizontal(10, 0), Alignment.LEFT_BOTTOM);
	}

	final void openLoadScreen()
	{
		application.setLoop(new SaveSelectionScreen(this).setBackground(getBackground()));
	}

	final void showNewGameOptions()
	{
		// Does nothing while mapGeneration is set.
		if (mapGeneration == null)
		{
			final RandomMapGenerator gen = new RandomMapGenerator();
			final SettingsPanel panel = gen.getPanel();
			// The OK action is a LoaderStartTask that receives this menu, the generator and the
			// settings panel the generator supplied.
			showDialog(Dialog.createOKCancelDialog(
					Dialog.createContainer(
							new Label("Map Generator Options", Resources.getFont("fonts/liberation_sans_bold_outlined")),
							panel),
					new LoaderStartTask(this, gen, panel)));
		}
	}
}
