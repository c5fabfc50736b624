package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.lwjgl.opengl.GL11;

class BugReportAction implements Runnable
{
	final MainMenuLoop owner;

	BugReportAction(final MainMenuLoop owner)
	{
		this.owner = owner;
	}

	/** The mail body: system details, a form to fill in and the configured username. */
	String report()
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("System details: " + Utils.LINE_SEPARATOR);
		sb.append("--- Java: " + System.getProperty("java.runtime.name") + " " + System.getProperty("java.runtime.version") + " by " + System.getProperty("java.vendor") + Utils.LINE_SEPARATOR);
		sb.append("--- OS: " + System.getProperty("os.name") + " " + System.getProperty("os.arch") + Utils.LINE_SEPARATOR);
		sb.append("--- Graphics card: " + GL11.glGetString(GL11.GL_RENDERER) + Utils.LINE_SEPARATOR);
		sb.append("--- OpenGL: " + GL11.glGetString(GL11.GL_VERSION) + Utils.LINE_SEPARATOR);
		sb.append("--- Mycelium: v" + owner.application.getVersion() + Utils.LINE_SEPARATOR);
		sb.append(Utils.LINE_SEPARATOR);
		sb.append("Bug:" + Utils.LINE_SEPARATOR);
		sb.append("(Describe the nature of the bug)" + Utils.LINE_SEPARATOR);
		sb.append(Utils.LINE_SEPARATOR);
		sb.append("Steps to reproduce:" + Utils.LINE_SEPARATOR);
		sb.append("(Just needed when the bug occures under certain circumstances)" + Utils.LINE_SEPARATOR);
		sb.append(Utils.LINE_SEPARATOR);
		sb.append("---" + Utils.LINE_SEPARATOR);
		sb.append(owner.application.getConfig().username + Utils.LINE_SEPARATOR);
		return sb.toString();
	}

	@Override
	public void run()
	{
		if (Desktop.isDesktopSupported())
		{
			final Desktop desktop = Desktop.getDesktop();
			if (desktop.isSupported(Desktop.Action.MAIL))
			{
				final String bugreport = report().replace(" ", "%20").replace(Utils.LINE_SEPARATOR, "%0A");
				try
				{
					desktop.mail(new URI("mailto:bugreports@game.example?subject=Mycelium%20Bugreport&body=" + bugreport));
				} catch (IOException | URISyntaxException e)
				{
					Loop.message("Failed to open mail client: " + e.getMessage());
					Log.severe("Failed to open mail client", e);
				}
			} else
				MainMenuLoop.message("Mail not supported");
		} else
			MainMenuLoop.message("Desktop not supported");
	}
}
