/*
 * Exercises engine pieces the game builds on, with each test standing alone. The pieces are YAML
 * save nodes read, edited and written back, layered property configs, and events passed from a
 * map's manager up to its parent. They also include the loop's runnable queue, login fields driven
 * by key events, GL color state, texture cleanup, the font's text cache and wrapping in the
 * kerning font. Tests that touch GL, loops or fonts first call TestGame.get, so the one game and
 * its GL context exist. The type and key helpers at the end feed characters and press-release
 * pairs to a login loop's key event manager.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.HashBasedTable;

import de.aldarel.events.EventListener;
import de.aldarel.events.EventManager;
import de.aldarel.events.Listener;
import de.aldarel.font.Font;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.mycelium.map.events.PlayerEvent;
import de.aldarel.mycelium.map.events.TickEvent;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.resources.Resources;
import de.aldarel.utils.serialization.SerializedDataException;
import de.aldarel.utils.yaml.YamlNode;
import de.aldarel.utils.yaml.YamlUtils;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.FloatBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

class EngineTest
{
	@Test
	void yamlRoundTripOfASavegameNode() throws Exception
	{
		// Hand-written maps (missions) load with Integer keys
		final YamlNode map = YamlUtils.read(new StringReader("version: 7\nplayers: {0: {color: ff0000}, 1: {ai: WeakAI}}\n"
				+ "tiles: {3: {4: {type: dirt, cell: {type: BASIC, owner: 1, hp: 50.5}}}}\n"));
		// Nested values are reached by dotted paths, so the Integer key 1 from the flow map is
		// addressed as the segment "1".
		assertEquals("WeakAI", map.getString("players.1.ai"));
		// The path does not exist yet, so setting it creates tile 5 beside tile 4 under row 3, and
		// the written text must keep both.
		map.set("tiles.3.5.type", "water");
		final StringWriter out = new StringWriter();
		// Going through text and back shows that keys come back as strings: getKeys gives "3", "4"
		// and "5", not Integers.
		YamlUtils.write(map, out, YamlUtils.writeOptions);
		final YamlNode read = YamlUtils.read(new StringReader(out.toString()));
		assertEquals(Set.of("3"), read.getKeys("tiles"));
		assertEquals(Set.of("4", "5"), read.getKeys("tiles.3"));
		assertEquals(7, read.getInt("version"));
		// getSubNode returns a node whose paths are relative to it, and hp 50.5 reads back as a
		// float.
		assertEquals(50.5f, read.getSubNode("tiles.3.4").getFloat("cell.hp"));
		// getSize counts direct children only, so players 0 and 1 give 2.
		assertEquals(2, read.getSubNode("players").getSize());
		// A typed getter on the wrong kind of value throws instead of returning a default: WeakAI
		// read as an int, or a sub node asked of a scalar.
		assertThrows(SerializedDataException.class, () -> read.getInt("players.1.ai"));
		assertThrows(SerializedDataException.class, () -> read.getSubNode("version"));
	}

	@Test
	void userConfigOverridesTheDefaults(@TempDir final File dir) throws Exception
	{
		final File file = new File(dir, "mycelium.properties");
		Files.writeString(file.toPath(), "framerate=30\nvsync=false\nwidth=800\nheight=600\nfullscreen=false\n");
		// The user file is read over the bundled files named in the comments below, and each
		// assertion checks one layer.
		final GameConfig config = new GameConfig(file);
		assertEquals(30, config.framerate); // over core.properties
		assertFalse(config.vsync); // over default.properties
		assertEquals(0.2f, config.soundVolume); // default.properties
		assertEquals("natives", config.lwjglNatives); // core.properties
		// A value that cannot be parsed fails the constructor, and the message must name the key
		// so the bad line can be found.
		Files.writeString(file.toPath(), "scrollSpeedMouse=fast\n");
		assertTrue(assertThrows(SerializedDataException.class, () -> new GameConfig(file)).getMessage().contains("scrollSpeedMouse"));
	}

	/**
	 * Records every PlayerEvent it receives, while its TickEvent handler always throws, to show
	 * that one failing handler does not break dispatch.
	 */
	public static class Probe implements Listener
	{
		final List<Object> events = new ArrayList<>();

		@EventListener
		public void onPlayer(final PlayerEvent event)
		{
			events.add(event);
		}

		@EventListener
		public void onTick(final TickEvent event)
		{
			throw new IllegalStateException("broken handler");
		}
	}

	/**
	 * Registering this must fail, because its handler takes a String rather than an event type.
	 */
	public static class Broken implements Listener
	{
		@EventListener
		public void onText(final String text)
		{
		}
	}

	@Test
	void eventsBubbleFromTheMapToTheGlobalManager()
	{
		// map gets global as its parent, so events fired on map also reach global's listeners, but
		// events fired on global do not go down to map.
		final EventManager global = new EventManager(null), map = new EventManager(global);
		final Probe local = new Probe(), parent = new Probe();
		map.registerListener(local);
		global.registerListener(parent);
		final PlayerEvent event = new PlayerEvent(null);
		map.fireEvent(new TickEvent(1)); // a failing handler is logged, not thrown
		map.fireEvent(event);
		global.fireEvent(new PlayerEvent(null));
		assertEquals(List.of(event), local.events);
		// parent sees 2 events, the one bubbled up from map and the one fired on global itself,
		// while local sees only the one fired on map.
		assertEquals(2, parent.events.size());
		assertThrows(IllegalArgumentException.class, () -> map.registerListener(new Broken()));
	}

	@Test
	void aQueuedRunnableMayQueueAnother() throws Exception
	{
		final Mycelium game = TestGame.get(); // before Loop's static part
		final Loop<Mycelium> loop = new Loop<>(game);
		final List<String> ran = new ArrayList<>();
		// The outer runnable queues the inner one while the queue is being run, so the queue must
		// accept additions made during its own run; after two frames both have run, in order.
		loop.queueRunnable(() -> {
			ran.add("first");
			loop.queueRunnable(() -> ran.add("second"));
		});
		loop.doLogic();
		loop.doLogic();
		assertEquals(List.of("first", "second"), ran);
	}

	@Test
	void loginFieldsEditTheirText() throws Exception
	{
		final Mycelium game = TestGame.get();
		final LoginLoop login = new LoginLoop(game);
		// Trace: after "bxb", Left puts the cursor before the last b and Back deletes the x.
		// Typing "o" then gives "bob" with the cursor before the final b. The first Right reaches
		// the end, the second stays there, and Delete at the end removes nothing.
		type(login, "bxb");
		key(login, Keyboard.KEY_LEFT);
		key(login, Keyboard.KEY_BACK);
		type(login, "o");
		key(login, Keyboard.KEY_RIGHT);
		key(login, Keyboard.KEY_RIGHT);
		key(login, Keyboard.KEY_DELETE);
		key(login, Keyboard.KEY_RETURN); // on to the password
		// Two hundred characters are typed, but the field keeps only what fits.
		type(login, "pw".repeat(100));
		assertEquals("bob", login.usernameField.getText());
		final String password = login.passwordField.getText();
		assertTrue(password.startsWith("pwpw") && password.length() < 200, password); // stops at the field's width
		// insertText keeps to setMaxChars, so "bob" plus "by tables" is cut to five characters.
		login.usernameField.setMaxChars(5).setText("bob").insertText("by tables"); // as pasted
		assertEquals("bobby", login.usernameField.getText());
	}

	@Test
	void drawCacheTexturesAndTextFollowGl() throws Exception
	{
		TestGame.get(); // the GL context
		// Setting transparent black first means Draw's reset cannot pass by leaving an earlier
		// white in place; color.get(0) is the red component read back.
		GL11.glColor4f(0, 0, 0, 0);
		Draw.resetState();
		Draw.resetColor();
		final FloatBuffer color = BufferUtils.createFloatBuffer(16);
		GL11.glGetFloat(GL11.GL_CURRENT_COLOR, color);
		assertEquals(1f, color.get(0)); // white isn't taken for the unset state

		// upload creates a GL texture id, and dropping the only reference lets the Texture be
		// collected.
		Texture texture = new Texture(4, 4);
		texture.upload(GL11.GL_RGBA);
		final int id = texture.getId();
		texture = null;
		// The loop ends as soon as the id is no longer a texture, and 50 rounds bound the wait.
		for (int i = 0; i < 50 && GL11.glIsTexture(id); i++)
		{
			System.gc();
			System.runFinalization();
			new Texture(4, 4); // deletes the collected ones on this, the GL thread
		}
		assertFalse(GL11.glIsTexture(id));

		// getText hands back the same TextTexture for a repeated string until enough other
		// strings, 2000 here, push it out of the cache.
		final Font font = Resources.getFont(null);
		final TextTexture text = font.getText("cached");
		assertSame(text, font.getText("cached"));
		for (int i = 0; i < 2000; i++)
			font.getText(Integer.toString(i));
		assertNotSame(text, font.getText("cached")); // not kept forever
	}

	@Test
	void kerningFontWrapsAtSeparatorsAndBreaks() throws Exception
	{
		TestGame.get(); // Font's static part needs the GL context
		final Map<Character, KerningGlyph> glyphs = new HashMap<>();
		// Every glyph from space to 'z' gets the same metrics, so a line's length is a plain count
		// of glyphs, and the empty kerning table adds no pair adjustments.
		for (char c = ' '; c <= 'z'; c++)
			glyphs.put(c, new KerningGlyph(c, 1, 1, 0, 0, 7, 10, 0, 0, 7));
		final KerningBitmapFont font = new KerningBitmapFont(null, 12, 14, glyphs, HashBasedTable.create());
		// Ten glyphs a line; a word longer than that is cut
		assertEquals(List.of("ab", "cdefghijkl", "mnopqrstuv"), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> font.wrap("ab cdefghijklmnopqrstuv", 72)));
		// A newline always starts a new line; "defghij xy" is ten glyphs counting the space, so it
		// stays whole.
		assertEquals(List.of("abc", "defghij xy"), font.wrap("abc\ndefghij xy", 72));
	}

	/**
	 * Sends each character as a key-down with KEY_NONE, the form typed text arrives in, so the
	 * field takes the character and not a key code.
	 */
	private static void type(final LoginLoop loop, final String text)
	{
		for (final char c : text.toCharArray())
			loop.keyEventManager.dispatchKeyEvent(Keyboard.KEY_NONE, c, true);
	}

	/**
	 * A press and a release with no character, so the field acts on the key code alone.
	 */
	private static void key(final LoginLoop loop, final int key)
	{
		loop.keyEventManager.dispatchKeyEvent(key, (char) 0, true);
		loop.keyEventManager.dispatchKeyEvent(key, (char) 0, false);
	}
}
