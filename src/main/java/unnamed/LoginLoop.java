/*
 * Login screen loop: it builds the form, restores a stored encrypted password and may log in
 * automatically, then hands validation to LoginTask. The machine-bound key must exist before the
 * stored passphrase is decrypted. Both text fields read from and write back to the shared account
 * config. Key presses and button callbacks from the field and action classes all lead into login.
 * The resulting task reports back through runnables queued on this loop, such as onLogin.
 */
package unnamed;

import de.aldarel.gui.Alignment;
import de.aldarel.gui.Container;
import de.aldarel.gui.Dialog;
import de.aldarel.gui.GUIAnimations;
import de.aldarel.gui.Label;
import de.aldarel.gui.TextField;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.resources.Resources;
import de.aldarel.utils.Utils;
import de.aldarel.utils.logging.Log;

import java.io.IOException;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class LoginLoop extends Loop<Mycelium>
{
	/**
	 * Null when key derivation failed. It is used here to decrypt the stored passphrase and in
	 * LoginTask to encrypt a new one.
	 */
	final SecretKeySpec key;
	final TextField usernameField;
	final TextField passwordField;
	/**
	 * Runs after a successful login. It opens the main menu by default and can be replaced through
	 * setOnLogin.
	 */
	Runnable onLogin = new OpenMainMenu(this);
	/**
	 * Field initialisers run after the super constructor, so application is already set when its
	 * config is read here.
	 */
	final GameConfig account = application.getConfig();

	public LoginLoop(Mycelium application)
	{
		super(application);
		setBackground(MenuBackground.create());
		// Derived before the password is loaded, because decryption needs the key.
		key = deriveKey();
		// Null when nothing usable is stored. A stored value that cannot be decrypted is wiped
		// from the config first.
		final String password = loadStoredPassword();
		passwordField = (TextField) new PasswordField(this, GuiAssets.monoFont, true).setText(password).setAlignment(Alignment.RIGHT).setWidth(200);
		usernameField = (TextField) new UsernameField(this, GuiAssets.monoFont).setText(account.username).setAlignment(Alignment.RIGHT).setWidth(200);
		gui.addChild(new Container(new Label("Login", Resources.getFont("fonts/liberation_sans_bold_outlined")).setAlignment(Alignment.CENTER),
				new GridLayout().addRow(0, new Label("Username:"), usernameField).addRow(1, new Label("Password:"), passwordField)
						.setColumnAlignment(0, Alignment.LEFT).layoutWithDefaultSpacing(),
				new LinkLabel("Need an account?", "http://studio.example/mycelium/p/register").setAlignment(Alignment.LEFT),
				new LinkLabel("Forgot your password?", "http://studio.example/mycelium/p/password_reset").setAlignment(Alignment.LEFT),
				new Container(new PressButton("Exit", 60, 30, new ExitAction(this)), new PressButton("Login", 60, 30, new LoginAction(this)))
						.layoutHorizontal().setAlignment(Alignment.RIGHT)).layoutVertical().setSprite(GuiAssets.messageBox));
		gui.setFocus(usernameField);
		// Log in automatically with stored credentials
		if (account.username != null && password != null && password.length() > 0)
		{
			// remember is false because these credentials already came from the config, so nothing
			// is saved again.
			login(false);
		}
	}

	/**
	 * A null argument is ignored so the current action stays. Returns this for chaining.
	 */
	public LoginLoop setOnLogin(Runnable onLogin)
	{
		if (onLogin != null)
		{
			this.onLogin = onLogin;
		}
		return this;
	}

	@Override
	public void exit()
	{
		// Leaving the login screen ends the whole application rather than switching to another
		// loop.
		application.requestExit();

	}

	/**
	 * Empty fields are rejected with a shake. When both are filled, remember decides whether
	 * LoginTask saves the username and encrypted password after a successful response.
	 */
	void login(boolean remember)
	{
		if (usernameField.getText().length() == 0)
		{
			// Two chained translations, by 10 and then -10, cancel out, so the field jiggles and
			// returns to its place.
			animationHandler.add(GUIAnimations.translateBy(usernameField, 6, 10, 0).addChild(GUIAnimations.translateBy(usernameField, 6, -10, 0)));
		}
		else if (passwordField.getText().length() == 0)
		{
			animationHandler.add(GUIAnimations.translateBy(passwordField, 6, 10, 0).addChild(GUIAnimations.translateBy(passwordField, 6, -10, 0)));
		}
		else
		{
			// The server check runs in LoginTask through Resources.execute, and its outcome comes
			// back through queued runnables.
			Resources.execute(new LoginTask(this, remember));
		}
	}

	// AES key bound to this machine and user, used for the stored password
	private SecretKeySpec deriveKey()
	{
		try
		{
			final StringBuilder sb = new StringBuilder();
			sb.append(Utils.getMacAddress());
			sb.append(Runtime.getRuntime().availableProcessors());
			sb.append(System.getProperty("user.name"));
			sb.append(System.getProperty("user.home"));
			sb.append(System.getProperty("os.name"));
			sb.append(System.getProperty("os.arch"));
			sb.append(System.getProperty("user.dir"));
			final MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(sb.toString().getBytes());
			// SHA-1 yields 20 bytes and the first 16 form an AES-128 key. Any change in these
			// machine and user values, such as a different working directory, produces a different
			// key and leaves an existing passphrase undecryptable.
			return new SecretKeySpec(Arrays.copyOf(md.digest(), 16), "AES");
		}
		catch (SocketException | NoSuchAlgorithmException e)
		{
			Log.severe("Failed to generate AES key: ", e);
			showDialog(Dialog.createErrorDialog("Failed to generate AES key: ", e));
			// Callers get a null key after the error dialog has been shown.
			return null;
		}
	}

	private String loadStoredPassword()
	{
		// A null or empty passphrase means nothing was stored, so the method returns null without
		// touching the config.
		if (account.passphrase != null && account.passphrase.length() > 0)
		{
			try
			{
				return Utils.decryptPassword(account.passphrase, key);
			}
			catch (BadPaddingException | IllegalBlockSizeException e)
			{
				Log.severe("Failed to read stored password: ", e);
				showDialog(Dialog.createErrorDialog("The stored password became invalid"));
			}
			catch (Exception e)
			{
				Log.severe("Failed to read stored password: ", e);
				showDialog(Dialog.createErrorDialog("Failed to read stored password: ", e));
			}
			// Discard the unreadable password
			try
			{
				// Both the config entry and the cached field are cleared before saving, so the
				// next start does not retry the same value. If saving fails, only a message is
				// shown and null is still returned.
				account.set("passphrase", "");
				account.passphrase = "";
				account.save();
			}
			catch (IOException e)
			{
				Log.severe("Failed to save config: ", e);
				LoginLoop.message("Failed to save config: ");
			}

		}
		return null;
	}
}
