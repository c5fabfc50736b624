/*
 * Runnable that checks the typed credentials against the login URL from the config and reports the
 * outcome to the login screen. It disables the GUI and registers a working task while the request
 * runs. It then queues onLogin, ShowLoginError or ShowLoginException onto the screen. On success
 * it can first store the username and the password encrypted with the screen's key.
 */
package unnamed;

import de.aldarel.loop.Loop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;

class LoginTask implements Runnable
{
	final LoginLoop screen;
	private final boolean remember;

	LoginTask(LoginLoop screen, boolean remember)
	{
		this.screen = screen;
		this.remember = remember;
	}

	@Override
	public void run()
	{
		screen.gui.setEnabled(false);
		LoginLoop.addWorkingTask(this, "Logging in");
		try
		{
			// The request goes to loginUrl with user and pw URL-encoded as UTF-8 and the
			// application version as v. The whole response body becomes the result.
			final String result = Utils.read(new URL(screen.account.get("loginUrl") + "?user="
					+ URLEncoder.encode(screen.usernameField.getText().toString(), "UTF-8") + "&pw="
					+ URLEncoder.encode(screen.passwordField.getText().toString(), "UTF-8") + "&v=" + ((Mycelium) screen.application).getVersion()));
			// Only the exact string ok counts as success; the comparison is case-sensitive and
			// includes any whitespace.
			if (result.equals("ok"))
			{
				if (remember)
				{
					try
					{
						screen.account.set("username", screen.usernameField.getText().toString());
						screen.account.set("passphrase", Utils.encryptPassword(screen.passwordField.getText().toString(), screen.key));
						screen.account.save();
					}
					catch (IOException | InvalidKeyException e)
					{
						// A storage failure only warns, and the login still proceeds.
						Log.warning("Failed to store password: ", e);
						LoginLoop.message("Failed to store password: " + e.getMessage());
					}
				}
				screen.queueRunnable(screen.onLogin);
				// Returning here skips the re-enable below, so the form stays disabled while
				// onLogin takes over. The finally block still removes the working task.
				return;
			}
			// Any other response is the server's error message
			screen.queueRunnable(new ShowLoginError(this, result));
		}
		catch (Exception e)
		{
			// Any exception from building the URL or reading the response ends up here and is
			// shown as one connectivity dialog.
			Log.severe("Failed to vaidate login: ", e);
			screen.queueRunnable(new ShowLoginException(this, e));
		}
		finally
		{
			LoginLoop.removeWorkingTask(this);
		}
		// Reached only after an error response or an exception, so the user can retry.
		screen.gui.setEnabled(true);
	}
}
