/*
 * Keeps short-lived text popups over tiles: addText places one near a tile centre, doLogic ages
 * and fades them each tick, and render draws those inside the viewport. doLogic and render share
 * one list, and entries leave it only through the iterator in doLogic.
 */
package unnamed;

import de.aldarel.Logic;
import de.aldarel.font.Font;
import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.map.Player;
import de.aldarel.mycelium.tiles.Tile;
import de.aldarel.opengl.Draw;
import de.aldarel.resources.Resources;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.Renderable;

public class FloatingTextManager implements Logic, Renderable
{
	private final HexagonMap map;
	private final Font font = Resources.getFont("fonts/liberation_sans_bold_outlined");
	private final List<FloatingText> texts = new LinkedList<>();

	public FloatingTextManager(HexagonMap map)
	{
		this.map = map;
	}

	public void addText(Tile hex, String text, ReadableColor color)
	{
		// Each text is moved by a random amount of up to 10 pixels on each axis, so several
		// numbers on one tile don't fully overlap.
		texts.add(new FloatingText(hex.centerX + (float)(Math.random() * 20 - 10), hex.centerY + (float)(Math.random() * 20 - 10), text, color));
	}

	public void addDamage(Tile hex, Player player, int damage)
	{
		addText(hex, "-" + damage, player.color);
	}

	public void addHealing(Tile hex, Player player, int healing)
	{
		addText(hex, "+" + healing, player.color);
	}

	@Override
	public void doLogic()
	{
		for (Iterator<FloatingText> it = texts.iterator(); it.hasNext();)
		{
			FloatingText text = it.next();
			text.lifetime--;
			// A text starts at 60, so it is removed on the 61st tick; at lifetime 10 the alpha
			// becomes (byte)(12.75 * 10) = 127.
			if (text.lifetime < 0) it.remove();
			// Fade out during the last 20 ticks
			else if (text.lifetime < 20) text.alpha = (byte)(255f / 20 * text.lifetime);
		}
	}

	@Override
	public void render()
	{
		Draw.setAlphaBlend();
		for (FloatingText text : texts)
			if (map.isInViewport(text.posX, text.posY))
			{
				Draw.setColor(text.color, text.alpha);
				// The y offset shrinks by one pixel per tick, from posY at lifetime 60 to posY -
				// 60 at lifetime 0, so the text drifts as it fades.
				font.drawText((int)text.posX, (int)text.posY - 60 + text.lifetime, text.text);
			}
	}
}
