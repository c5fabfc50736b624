/*
 * Screen for choosing, loading and deleting savegames from the saves directory. Save files are
 * found by listSaveFiles, wrapped in SaveGameEntry objects and shown in a scroll list. Next to the
 * list sit a screenshot preview and a grid of key/value stats. showSaveInfo refreshes the preview
 * and grid for the selected entry, and deleteSave removes the files, the cached texture and the
 * list item. The static helpers also tell the main menu which save to offer.
 */
package unnamed;

import de.aldarel.gui.Alignment;
import de.aldarel.gui.Container;
import de.aldarel.gui.Frame;
import de.aldarel.gui.Image;
import de.aldarel.gui.Label;
import de.aldarel.gui.ScrollList;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.resources.Resources;

import java.io.File;
import java.text.DateFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.lwjgl.input.Keyboard;

public class SaveSelectionScreen extends NestedLoop<Mycelium>
{
	/**
	 * Relative path, so the saves folder is resolved against the process's working directory.
	 */
	private static final File SAVES_DIRECTORY = new File("saves/");

	static final Format DATE_FORMAT = DateFormat.getDateTimeInstance();

	private final Container container = (Container)new Container().setDimension(536, 500);

	private final Image preview = new Image(null, 256, 256);

	private final GridLayout<Label> infoList = new GridLayout<Label>();

	/**
	 * Filled by a field initializer, which runs before the constructor body, so savesList can wrap
	 * it right away.
	 */
	private final List<SaveGameEntry> saves = loadSaves();

	private final Label loadingLabel = new Label("Loading ...");

	private final MainMenuLoop mainMenu;

	final ScrollList<SaveGameEntry> savesList;

	SaveSelectionScreen(final MainMenuLoop mainMenu)
	{
		super(mainMenu);
		this.savesList = new ScrollList<SaveGameEntry>("Saves", saves);
		this.mainMenu = mainMenu;
		container.addChild(new Frame(preview).pack(10).setSprite(GuiAssets.lightBox), Alignment.RIGHT_TOP);
		container.addChild(savesList, Alignment.LEFT);
		infoList.setDefaultAlignment(Alignment.LEFT);
		container.addChild(new Frame(infoList).setSprite(GuiAssets.lightBox).setDimension(266, 266), Alignment.RIGHT_BOTTOM);
		final NinePatch button = GuiAssets.loader.get("img/gui/button");
		final NinePatch buttonDown = GuiAssets.loader.get("img/gui/button_down");
		final PressButton playButton = new PressButton("Play", 60, 30, new SaveLoadAction(this)).setBoxes(button, buttonDown);
		final PressButton deleteButton = new PressButton("Delete", 60, 30, new DeleteSaveAction(this)).setBoxes(button, buttonDown);
		final PressButton backButton = new PressButton("Back", 60, 30, new SaveBackAction(this)).setBoxes(button, buttonDown);
		container.addChild(playButton, Alignment.RIGHT_BOTTOM);
		// Delete and Back share the bottom-right anchor and are shifted left by 70 and 140 pixels,
		// a 60 pixel button plus a 10 pixel gap each time.
		container.addChild(deleteButton, Alignment.RIGHT_BOTTOM, -70, 0);
		container.addChild(backButton, Alignment.RIGHT_BOTTOM, -140, 0);
		// The list must hold at least one save here, because the first entry is shown immediately.
		showSaveInfo(saves.get(0));
		gui.addChild(container);
		// Down and up arrows move the list selection by one step in each direction.
		keyEventManager.registerKeyDownListener(Keyboard.KEY_DOWN, savesList.createKeyListener(1));
		keyEventManager.registerKeyDownListener(Keyboard.KEY_UP, savesList.createKeyListener(-1));
		savesList.addChangeListener(new SaveSelectionListener(this));
	}

	public List<SaveGameEntry> loadSaves()
	{
		final List<SaveGameEntry> entries = new ArrayList<SaveGameEntry>();
		for (final File saveFile : listSaveFiles())
			entries.add(new SaveGameEntry(this, saveFile));
		return entries;
	}

	/**
	 * Stats are shown only once the entry reports them loaded. Otherwise this call starts loading
	 * and shows the Loading label in the first cell.
	 */
	public void showSaveInfo(final SaveGameEntry save)
	{
		preview.setTexture(Resources.getTexture(save.screenshotPath), 256);
		preview.getParent().setDimension(preview.getWidth() + 10, preview.getHeight() + 10);
		preview.getParent().alignInParent(Alignment.RIGHT_TOP);
		infoList.clear();
		if (save.loaded)
		{
			int i = 0;
			for (final Map.Entry<String, String> e : save.stats.entrySet())
			{
				// One row per stat: the key with a colon in column 0 and the value in column 1, in
				// the map's iteration order.
				infoList.put(i, 0, new Label(e.getKey() + ":").pack(0));
				infoList.put(i, 1, new Label(e.getValue()).pack(0));
				++i;
			}
		}
		else
		{
			save.loadStats();
			infoList.put(0, 0, loadingLabel);
		}
		infoList.layout(10, 30, 5);
		// The info frame takes the height left under the preview. With a 266 pixel preview frame
		// that is 500 - 266 - 70 = 164.
		infoList.getParent().setHeight(container.getHeight() - preview.getParent().getHeight() - 70);
		// The y is the preview frame's y plus half its height, a 20 pixel gap and half the info
		// frame's height: 133 + 20 + 82 = 235 for the sizes above.
		infoList.getParent().setY(preview.getParent().getY() + preview.getParent().getHeight() / 2f + 20 + infoList.getParent().getHeight() / 2f);
		infoList.alignInParent(Alignment.TOP);
	}

	/**
	 * Removes the .sav file and the .png screenshot with the same base name next to it.
	 */
	final void deleteSave(final SaveGameEntry save)
	{
		save.file.delete();
		new File(save.file.getParent(), save.name + ".png").delete();
		Resources.getTextureManager().entries.remove(save.name); // the next save may take its name
		// Recomputed from disk after deletion, so the main menu never keeps pointing at the
		// removed file.
		mainMenu.setSaveFile(getLatestSave());
		// Deleting the last remaining save closes the screen instead of removing the item from the
		// list.
		if (savesList.size() <= 1)
		{
			exit();
		}
		else
			savesList.removeItem(save);
	}

	/**
	 * Returns the first file in listSaveFiles order, or null when the directory holds no saves.
	 */
	public static File getLatestSave()
	{
		final List<File> saves = listSaveFiles();
		return saves.isEmpty() ? null : saves.get(0);
	}

	public static List<File> listSaveFiles()
	{
		// Creates the saves directory on first use so listFiles has a directory to read.
		if (!SAVES_DIRECTORY.exists())
			SAVES_DIRECTORY.mkdirs();
		final List<File> files = Arrays.asList(SAVES_DIRECTORY.listFiles(new SaveFileFilter()));
		// Arrays.asList is backed by the array, so sorting in place works; the order is whatever
		// LastModifiedComparator defines.
		Collections.sort(files, new LastModifiedComparator());
		return files;
	}
}
