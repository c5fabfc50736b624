/*
 * Screen that opens a campaign zip, lists its missions and shows a preview and description for the
 * selected one. The constructor reads campaign.yml from the archive. It loads each mission's class
 * from the zip through a class loader, then wires up the mission list, the Play and Back buttons
 * and the selection listener. Whenever the selection changes, showMission resizes and realigns the
 * preview and description frames.
 */
package unnamed;

import com.google.common.collect.Lists;

import de.aldarel.font.Font;
import de.aldarel.gui.Alignment;
import de.aldarel.gui.Container;
import de.aldarel.gui.Element;
import de.aldarel.gui.Frame;
import de.aldarel.gui.Image;
import de.aldarel.gui.Label;
import de.aldarel.gui.ScrollList;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.mycelium.missions.Mission;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.yaml.YamlNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class CampaignScreen extends NestedLoop<Mycelium>
{
	private final ZipFile campaignFile;

	/**
	 * A lazy Guava view over the loaded missions, so each MissionEntry is built by
	 * MissionEntryFunction when the list reads it.
	 */
	final ScrollList<MissionEntry> missionList;

	private final Image preview = new Image(null, 256, 256);

	private final Font font = Resources.getFont(null);

	private final Label description = (Label)new Label().setFont(font).setWidth(490);

	private final Container container = (Container)new Container().setDimension(770, 500);

	final Texture noScreenshot = Resources.getTexture("img/no_screenshot");

	/**
	 * Loads mission classes from the campaign archive itself; finalize closes it together with the
	 * zip.
	 */
	private final URLClassLoader classLoader;

	public CampaignScreen(final Loop<Mycelium> loop, final File file) throws IOException, ReflectiveOperationException
	{
		super(loop);
		campaignFile = new ZipFile(file);
		final List<Mission> missions = new ArrayList<Mission>();
		// Throws IOException if the zip or campaign.yml cannot be read.
		final YamlNode conf = YamlUtils.read(campaignFile.getInputStream(campaignFile.getEntry("campaign.yml")));
		classLoader = new URLClassLoader(new URL[] { file.toURI().toURL() });
		// Every entry under missions must name a Mission subclass with a public (ZipFile,
		// YamlNode) constructor, or a ReflectiveOperationException leaves the constructor.
		for (final DataNode mission : conf.getSubNodeList("missions"))
			missions.add((Mission)classLoader.loadClass(mission.getString("class")).getConstructor(ZipFile.class, YamlNode.class)
					.newInstance(campaignFile, mission));
		missionList = new ScrollList<MissionEntry>("Missions", Lists.transform(missions, new MissionEntryFunction(this)));
		container.addChild(new Frame(preview).setSprite(GuiAssets.lightBox));
		description.setTextAlignment(Alignment.LEFT_TOP);
		container.addChild(new Frame(description).setWidth(description.getWidth() + 20).setSprite(GuiAssets.lightBox));
		container.addChild(missionList, Alignment.LEFT);
		gui.addChild(container);
		final NinePatch button = GuiAssets.loader.get("img/gui/button");
		final NinePatch buttonDown = GuiAssets.loader.get("img/gui/button_down");
		// Play is centred at x 385 - 30 = 355 and y 250 + 15 + 10 = 275. Its right edge therefore
		// sits at half the container width (385), and its top edge is 10 pixels below half the
		// height.
		gui.addChild(new PressButton("Play", 60, 30, new PlayMissionAction(this)).setBoxes(button, buttonDown).setCenter(
				container.getWidth() / 2 - 30, container.getHeight() / 2 + 15 + 10));
		// Back is centred 70 pixels left of Play, at 285, which leaves a 10 pixel gap between the
		// two 60 pixel buttons.
		gui.addChild(new PressButton("Back", 60, 30, new CampaignBackAction(this)).setBoxes(button, buttonDown).setCenter(
				container.getWidth() / 2 - 30 - 60 - 10, container.getHeight() / 2 + 15 + 10));
		missionList.addChangeListener(new CampaignSelectionListener(this));
		gui.setFocus(missionList);
		// Runs last because showMission reads the parents of preview and description, which exist
		// only once their frames are added above.
		showMission(missionList.getValue());
	}

	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			super.finalize();
		}
		finally
		{
			campaignFile.close(); // first: the loader is null if the constructor failed early, and its close may fail
			classLoader.close();
		}
	}

	/**
	 * Called at construction and by CampaignSelectionListener. The preview frame is sized first
	 * because the description's height depends on it.
	 */
	void showMission(final MissionEntry mission)
	{
		preview.setTexture(mission.preview, 256);
		final Element previewParent = preview.getParent();
		previewParent.setDimension(preview.getWidth() + 10, preview.getHeight() + 10);
		previewParent.alignInParent(Alignment.RIGHT_TOP);
		description.setWrappedText(mission.mission.getDescription(), description.getWidth());
		// The description fills the height left below the preview. With a 256 pixel preview the
		// frame is 266 tall, so the label gets 500 - 266 - 30 = 204 and its frame 224.
		description.setHeight(container.getHeight() - previewParent.getHeight() - 30);
		final Element descriptionParent = description.getParent();
		descriptionParent.setHeight(description.getHeight() + 20);
		descriptionParent.alignInParent(Alignment.RIGHT_BOTTOM);
	}
}
