/*
 * Settings panel for random maps: sliders and checkboxes laid out in two columns, with getSettings
 * turning their current values into a MapSettings.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import de.aldarel.gui.Alignment;
import de.aldarel.gui.Container;
import de.aldarel.gui.Dialog;
import de.aldarel.utils.formatters.Formatters;
import de.aldarel.utils.formatters.MappedFormatter;

import java.util.Map;

public class RandomMapSettingsPanel extends SettingsPanel<MapSettings> {

	/**
	 * Single shared instance that RandomMapGenerator.getPanel returns.
	 */
	static final RandomMapSettingsPanel	INSTANCE	= new RandomMapSettingsPanel();

	/**
	 * ImmutableMap keeps insertion order, so the AI slider runs Potato, Weak, Strong.
	 */
	private final Map<AiFactory, String>	aiLevelNames	= ImmutableMap.of(AiFactory.RUDIMENT_AI, "Potato",
			AiFactory.WEAK_AI, "Weak", AiFactory.STRONG_AI, "Strong");

	private final Slider<Integer> mapSizes = new ChoiceList<Integer>(10, 15, 20, 30, 40, 50, 100, 300);
	private final Slider<Integer> playerCounts = new ChoiceList<Integer>(2, 3, 4, 5, 6, 7, 8, 9, 10);
	private final Slider<Float> treeDensities = new ChoiceList<Float>(0f, 0.001f, 0.025f, 0.05f, 0.1f, 0.2f, 0.5f, 1f);
	private final Slider<AiFactory> aiLevels = new ChoiceList<AiFactory>(this.aiLevelNames.keySet());
	/**
	 * The terrain sliders work in thousandths; getSettings divides by 1000, so a value of 100
	 * becomes a weight of 0.1.
	 */
	private final IntSlider waterLevels = new IntSlider(1000, 100);
	private final IntSlider holeLevels = new IntSlider(1000, 100);
	private final IntSlider dirtLevels = new IntSlider(1000, 800);
	private final Checkbox sameIslandStart = new Checkbox("Ensure all players start on the same island", true);
	private final Checkbox fogOfWar = new Checkbox("Fog of war (experimental, slow on larger maps)", false);

	RandomMapSettingsPanel() {
		this.treeDensities.setValue(0.025f);
		this.treeDensities.setFormatter(new PercentFormatter(this));
		this.aiLevels.setFormatter(new MappedFormatter(this.aiLevelNames));
		this.aiLevels.setValue(AiFactory.WEAK_AI);
		this.waterLevels.setFormatter(Formatters.normalizingPercentFormatter(1000F));
		this.holeLevels.setFormatter(Formatters.normalizingPercentFormatter(1000F));
		this.dirtLevels.setFormatter(Formatters.normalizingPercentFormatter(1000F));
		// Links the three terrain sliders through IntSlider.syncValues with the same 1000 scale as
		// their formatters.
		IntSlider.syncValues(1000, this.waterLevels, this.holeLevels, this.dirtLevels);
		this.fogOfWar.setAlignment(Alignment.LEFT);
		// Left column: size, players, AI level and the two checkboxes; right column: bordered
		// terrain sliders above the tree slider.
		addChild(Dialog.createContainer("Map size:", this.mapSizes, "Players:", this.playerCounts, "AI level:", this.aiLevels, this.sameIslandStart, this.fogOfWar).layoutVertical());
		addChild(new Container(Dialog.createContainer("Dirt:", this.dirtLevels, "Holes:", this.holeLevels, "Water:", this.waterLevels).layoutVertical()
					.setSprite(GuiAssets.loader.get("img/gui/thinborder")),
				Dialog.createContainer("Trees:", this.treeDensities).layoutVertical()).layoutVertical(0, 0));
		layoutHorizontal();
	}

	@Override
	public MapSettings getSettings() {
		final int width = this.mapSizes.getValue();
		final int players = this.playerCounts.getValue();
		final float holeLevel = this.holeLevels.getValue() / 1000f;
		final float treeDensity = this.treeDensities.getValue();
		final float waterLevel = this.waterLevels.getValue() / 1000f;
		final float dirtLevel = this.dirtLevels.getValue() / 1000f;
		final AiFactory aiLevel = this.aiLevels.getValue();
		// Height is width / 3 * sqrt(3), truncated, so width 30 gives height 17 and width 100
		// gives 57. Seed 100 is fixed, so equal slider settings always yield the same map. Min
		// start distance 50, spawn radius 250 and spore seed amount 2000 are constants here.
		return new MapSettings(width, (int) (width / 3f * Math.sqrt(3D)), 100, players, this.sameIslandStart.isChecked(), aiLevel, holeLevel, 50, 250, 2000, treeDensity, waterLevel, dirtLevel, this.fogOfWar.isChecked());
	}
}
