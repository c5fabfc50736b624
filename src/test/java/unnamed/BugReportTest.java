/*
 * Checks that a bug report carries lines for Java, the OS, OpenGL and the game version. It also
 * checks that an error dialog's Report button, once the close actions have run, gives a report
 * holding the dialog's own exception as a formatted stack trace.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import de.aldarel.gui.Container;
import de.aldarel.gui.Dialog;
import de.aldarel.utils.Utils;

import java.net.ConnectException;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class BugReportTest
{
	@Test
	void reportHoldsTheSystemLines() throws Exception
	{
		final String version = TestGame.get().getVersion();
		final String report = new BugReportAction(TestGame.menu()).report();
		// Each line is built from the same system properties the report reads, so the test holds
		// on any machine.
		assertTrue(report.contains("--- Java: " + System.getProperty("java.runtime.name") + " " + System.getProperty("java.runtime.version")), report);
		assertTrue(report.contains("--- OS: " + System.getProperty("os.name") + " " + System.getProperty("os.arch")), report);
		assertTrue(report.contains("--- OpenGL: " + GL11.glGetString(GL11.GL_VERSION)), report);
		assertTrue(report.contains("--- Mycelium: v" + version), report);
	}

	@Test
	void errorReportHoldsTheDialogsOwnError() throws Exception
	{
		final ErrorReportMailer mailer = new ErrorReportMailer(TestGame.get());
		// A one-element array lets the lambda store the report it produces.
		final String[] report = new String[1];
		Dialog.setReportAction(() -> report[0] = mailer.report());
		final Throwable error = new ConnectException("Connection refused");
		final Dialog dialog = Dialog.createErrorDialog("Login failed", error);
		((Container) dialog.getChildren().get(1)).getChildren().get(0).getLeftClickAction().run(); // "Report"
		// The close actions run before the check, so the assertion sees the report as it stands
		// after the dialog closes.
		for (final Object action : Dialog.getCloseActionsOf(dialog))
			((Runnable) action).run();
		assertTrue(report[0].contains("Stack trace:" + Utils.NEWLINE + Utils.format(error, Utils.NEWLINE, "\t")), report[0]);
	}
}
