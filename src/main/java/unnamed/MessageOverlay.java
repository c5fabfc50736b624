/*
 * Shows up to ten timed notifications stacked near the top-left of the screen, fading each one out
 * in its last second. addMessage may be called from any thread because it only queues under the
 * object's lock. doLogic moves queued messages into the displayed deque and expires and fades
 * them, while render draws them.
 */
package unnamed;

import de.aldarel.Logic;
import de.aldarel.font.Font;
import de.aldarel.opengl.Draw;

import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.Renderable;

public class MessageOverlay implements Logic, Renderable
{
	private final Font font;

	private final Deque<Notification> messages = new LinkedList<>();

	private final List<Notification> pendingMessages = new ArrayList<>();

	public MessageOverlay(final Font font)
	{
		this.font = font;
	}

	public void addMessage(String message)
	{
		addMessage(message, ReadableColor.RED);
	}

	public synchronized void addMessage(final String message, final ReadableColor color)
	{
		pendingMessages.add(new Notification(message, color));
	}

	@Override
	public void doLogic()
	{
		synchronized (this)
		{
			if (!pendingMessages.isEmpty())
			{
				messages.addAll(pendingMessages);
				// Once more than ten messages are held, the oldest are dropped first.
				while (messages.size() > 10)
					messages.removeFirst();
				pendingMessages.clear();
			}
		}
		final long now = System.currentTimeMillis();
		for (final Iterator<Notification> it = messages.iterator(); it.hasNext();)
		{
			final Notification notification = it.next();
			if (notification.expiresAt < now)
				it.remove();
			else if (notification.expiresAt < now + 1000)
				notification.alpha = (byte)((float)(notification.expiresAt - now) / 1000 * 255);
		}
	}

	@Override
	public void render()
	{
		Draw.setAlphaBlend();
		int index = 0;
		for (final Notification notification : messages)
		{
			if (notification.text == null)
			{
				// Text textures are created lazily here, during render, not in addMessage.
				notification.text = font.getText(notification.message);
				Draw.setAlphaBlend();
			}
			Draw.bindTexture(notification.text.getId());
			Draw.setColor(notification.color.getRedByte(), notification.color.getGreenByte(), notification.color.getBlueByte(), notification.alpha);
			// Lines sit 20 pixels apart, the first at y 20, each drawn 20 pixels from the left
			// edge.
			Draw.drawSprite(notification.text, 20 + notification.text.getImageWidth() / 2, ++index * 20 + notification.text.getImageHeight() / 2);
		}
	}
}
