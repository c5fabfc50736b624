/*
 * Animates the main menu backdrop: a scrolling star field, a planet and atmosphere, mycelium
 * sprites that each fade on their own timer, and occasional shooting stars. doLogic() advances
 * every animated value and spawns or retires shooting stars; render() draws the layers back to
 * front using those values. Sprite positions come from a YAML file as offsets from the screen
 * center.
 */
package unnamed;

import de.aldarel.loop.Background;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;
import de.aldarel.utils.logging.Log;
import de.aldarel.utils.numbers.FloatNumber;
import de.aldarel.utils.numbers.IncrementingFloat;
import de.aldarel.utils.numbers.IntNumber;
import de.aldarel.utils.yaml.YamlNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.yaml.snakeyaml.error.YAMLException;

class MenuBackground implements Background
{
	private final Texture logoTexture = Resources.getTexture("img/mainbg/logo");
	private final Texture starsTexture = Resources.getTexture("img/mainbg/stars");
	final Texture cometTexture = Resources.getTexture("img/mainbg/comet");
	private final PositionedRenderable planet;
	private final PositionedRenderable atmosphere;
	private final PositionedRenderable[] mycelia;
	private final IntNumber[] alphas;
	// screen center
	private final int centerX, centerY;
	// stars
	private final FloatNumber scroll = new IncrementingFloat(0, starsTexture.getImageWidth(), 0.5f);
	// shooting stars
	private final List<ShootingStar> shootingStars = new ArrayList<ShootingStar>();
	// misc
	final Random random = new Random();

	MenuBackground() throws YAMLException, IOException
	{
		// Repeat wrapping lets the horizontal scroll offset tile the star texture across the
		// screen.
		starsTexture.setWrap(GL11.GL_REPEAT);
		try (InputStream is = Resources.getResource("img/mainbg/positions", "yml"))
		{
			final YamlNode node = YamlUtils.read(is);
			centerX = org.lwjgl.opengl.Display.getWidth() / 2;
			centerY = org.lwjgl.opengl.Display.getHeight() / 2;
			// Each position is an offset added to the screen center; e.g. planet.x -100 on a
			// 1280-wide display puts the planet at x 540.
			planet = SpriteFactory.createSprite(Resources.getTexture("img/mainbg/planet"), centerX + node.getInt("planet.x"), centerY + node.getInt("planet.y"));
			atmosphere = SpriteFactory.createSprite(Resources.getTexture("img/mainbg/atmosphere"), centerX + node.getInt("atmosphere.x"), centerY + node.getInt("atmosphere.y"));
			final List<PositionedRenderable> myceliaBuffer = new ArrayList<>();
			// Each key under mycelia names both a texture img/mainbg/<key> and its x/y offsets, so
			// adding a sprite needs only a YAML entry and an image.
			for (final String id : node.getKeys("mycelia"))
				myceliaBuffer.add(SpriteFactory.createSprite(Resources.getTexture("img/mainbg/" + id), centerX + node.getInt("mycelia." + id + ".x"), centerY + node.getInt("mycelia." + id + ".y")));
			mycelia = myceliaBuffer.toArray(new PositionedRenderable[myceliaBuffer.size()]);
		}
		// One PulsingAlpha per mycelium, fading between 50 and 255 from a start of 50, each with
		// its own random delay.
		alphas = new IntNumber[mycelia.length];
		for (int i = 0; i < alphas.length; i++)
			alphas[i] = new PulsingAlpha(this, 50, 255, 1, 50);
	}

	@Override
	public void doLogic()
	{
		for (final IntNumber alpha : alphas)
			alpha.next();
		scroll.next();
		// Stars are dropped once x goes negative, so finished stars do not pile up in the list.
		for (final Iterator<ShootingStar> it = shootingStars.iterator(); it.hasNext();)
		{
			final ShootingStar star = it.next();
			star.doLogic();
			if (star.x < 0)
				it.remove();
		}
		// A 0.5% chance per tick, which gives on average one new star every 200 ticks.
		if (random.nextFloat() < 0.005f)
			shootingStars.add(new ShootingStar(this));
	}

	@Override
	public void render()
	{
		Draw.resetColor();
		Draw.beginBlend();
		Draw.drawTexture(starsTexture, 0, 0, org.lwjgl.opengl.Display.getWidth(), org.lwjgl.opengl.Display.getHeight(), (int) scroll.get(), 0);
		// Stars with inFront false are drawn before the planet, so the planet covers them.
		for (final ShootingStar star : shootingStars)
			if (!star.inFront)
				star.draw();
		planet.draw();
		atmosphere.draw();
		Draw.endBlend();
		// Mycelia are drawn outside the blend block, each with its own pulsing alpha; the
		// following resetColor clears that alpha before the front stars are drawn.
		for (int i = 0; i < mycelia.length; i++)
		{
			Draw.setAlpha((byte) alphas[i].get());
			mycelia[i].draw();
		}
		Draw.resetColor();
		Draw.beginBlend();
		for (final ShootingStar star : shootingStars)
			if (star.inFront)
				star.draw();
		Draw.endBlend();
		Draw.drawSprite(logoTexture, org.lwjgl.opengl.Display.getWidth() / 2, 250);
	}

	/**
	 * Returns null, after logging, when the positions file cannot be read or parsed, so callers
	 * must allow for a missing background.
	 */
	public static Background create()
	{
		try
		{
			return new MenuBackground();
		} catch (YAMLException | IOException e)
		{
			Log.severe("Failed to load menu backgroud: ", e);
			return null;
		}
	}
}
