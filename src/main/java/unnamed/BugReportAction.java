/*
 * Opens the user's mail client with a prefilled bug report. run() builds the body from report(),
 * which reads the Java runtime, OS, OpenGL renderer and version, the application version and the
 * configured username, and hands it to java.awt.Desktop as a mailto URI. An unsupported desktop,
 * missing mail support or a failed launch ends in an on-screen message instead of an exception.
 */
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
	/**
	 * Menu whose application supplies the version and config that report() reads.
	 */
	final MainMenuLoop owner;

	BugReportAction(final MainMenuLoop owner)
	{
		this.owner = owner;
	}

	/** The mail body: system details, a form to fill in and the configured username. */
	String report()
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("System details: " + Utils.NEWLINE);
		sb.append("--- Java: " + System.getProperty("java.runtime.name") + " " + System.getProperty("java.runtime.version") + " by " + System.getProperty("java.vendor") + Utils.NEWLINE);
		sb.append("--- OS: " + System.getProperty("os.name") + " " + System.getProperty("os.arch") + Utils.NEWLINE);
		sb.append("--- Graphics card: " + GL11.glGetString(GL11.GL_RENDERER) + Utils.NEWLINE);
		sb.append("--- OpenGL: " + GL11.glGetString(GL11.GL_VERSION) + Utils.NEWLINE);
		sb.append("--- Mycelium: v" + owner.application.getVersion() + Utils.NEWLINE);
		sb.append(Utils.NEWLINE);
		sb.append("Bug:" + Utils.NEWLINE);
		sb.append("(Describe the nature of the bug)" + Utils.NEWLINE);
		sb.append(Utils.NEWLINE);
		sb.append("Steps to reproduce:" + Utils.NEWLINE);
		sb.append("(Just needed when the bug occures under certain circumstances)" + Utils.NEWLINE);
		sb.append(Utils.NEWLINE);
		sb.append("---" + Utils.NEWLINE);
		sb.append(owner.application.getConfig().username + Utils.NEWLINE);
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
				// Spaces and line breaks are percent-encoded as %20 and %0A so the body can sit in
				// the mailto query; e.g. "OS: Linux" becomes "OS:%20Linux".
				final String bugreport = report().replace(" ", "%20").replace(Utils.NEWLINE, "%0A");
				try
				{
					desktop.mail(new URI("mailto:bugreports@game.example?subject=Mycelium%20Bugreport&body=" + bugreport));
				} catch (IOException | URISyntaxException e)
				{
					// A malformed URI or a failed mail launch is shown to the player and logged
					// with its stack trace; nothing is rethrown.
					Loop.message("Failed to open mail client: " + e.getMessage());
					Log.severe("Failed to open mail client", e);
				}
			} else
				MainMenuLoop.message("Mail not supported");
		} else
			MainMenuLoop.message("Desktop not supported");
	}
}
