/*
 * Builds a plain-text error report from system properties, OpenGL strings, the game version, the
 * throwable held by the error dialog and the configured username, then opens the desktop mail
 * client with the report prefilled in a mailto message. Failures to open the client appear as an
 * in-game message and, when an exception is thrown, are also logged.
 */
package unnamed;

import de.aldarel.gui.Dialog;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.lwjgl.opengl.GL11;

public class ErrorReportMailer implements Runnable {

  final Mycelium game;


  /**
   * Creates a mailer for error reports
   * @param game the running game
   */
  public ErrorReportMailer(final Mycelium game) {
    this.game = game;
  }

  /** The mail body: system details, the reported error dialog's stack trace, a form to fill in and the configured username. */
  String report() {
    final StringBuilder body = new StringBuilder();
    body.append("System details: " + Utils.NEWLINE);
    body.append("\tJava: " + System.getProperty("java.runtime.name") + " " + System.getProperty("java.runtime.version") + " by "
        + System.getProperty("java.vendor") + Utils.NEWLINE);
    body.append("\tOS: " + System.getProperty("os.name") + " " + System.getProperty("os.arch") + Utils.NEWLINE);
    // glGetString queries the current OpenGL context, so report() has to run on the thread that
    // owns that context.
    body.append("\tGraphics card: " + GL11.glGetString(GL11.GL_RENDERER) + Utils.NEWLINE);
    body.append("\tOpenGL: " + GL11.glGetString(GL11.GL_VERSION) + Utils.NEWLINE);
    body.append("\tMycelium: v" + this.game.getVersion() + Utils.NEWLINE);
    body.append(Utils.NEWLINE);
    body.append("Stack trace:" + Utils.NEWLINE);
    // Utils.format receives the newline and a tab as separators; run() later rewrites both for the
    // mail body.
    body.append(Utils.format(Dialog.getReportedThrowable(), Utils.NEWLINE, "\t"));
    body.append(Utils.NEWLINE);
    body.append("Additional information:" + Utils.NEWLINE);
    body.append("(Occured while doing what? How may it be reproducible?)" + Utils.NEWLINE);
    body.append(Utils.NEWLINE);
    body.append("---" + Utils.NEWLINE);
    body.append(Mycelium.getMyceliumState(this.game).username + Utils.NEWLINE);
    return body.toString();
  }

  @Override
  public void run() {
    Desktop dt;
    // getDesktop is only called after desktop support is confirmed, because it throws
    // UnsupportedOperationException otherwise.
    if (Desktop.isDesktopSupported() && (dt = Desktop.getDesktop()).isSupported(Desktop.Action.MAIL)) {
      // Platform newlines become "\n" and tabs become "--- ", so the report's layout stays
      // readable in the mail body.
      final String mailto = ("bugreports@mail.example?subject=Mycelium Error Report&body=" + report().replace(Utils.NEWLINE, "\n")
          .replace("\t", "--- "));
      try {
        dt.mail(new URI("mailto", mailto, null)); // quotes what a URI can't hold, such as the frames' <init>
      } catch (IOException | URISyntaxException e) {
        Loop.message("Failed to open mail client: " + e.getMessage());
        Log.severe("Failed to open mail client", e);
      }
    } else {
      // Without desktop or mail support there is no exception to log, so only a message is shown.
      Loop.message("Failed to open mail client");
    }
  }

}
