/*
 * Tests the login and update screens with their queueing replaced. The LoginLoop and UpdaterPanel
 * subclasses put runnables and dialogs into the queued and shown lists instead of running them, so
 * each test runs the queued tasks itself and checks the dialogs. Covered are the HTTP login check
 * against a local server, password encryption, manifest differences and the detection of a file
 * changed locally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.io.BaseEncoding;
import com.sun.net.httpserver.HttpServer;

import de.aldarel.gui.Container;
import de.aldarel.gui.Dialog;
import de.aldarel.gui.Element;
import de.aldarel.gui.Label;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.utils.Utils;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VerifiedStartTest
{
	/**
	 * Copy-on-write lists, because background work such as the updater's check can add to them
	 * while the test reads.
	 */
	final List<Object> queued = new CopyOnWriteArrayList<>(), shown = new CopyOnWriteArrayList<>();

	LoginLoop loginLoop(final Mycelium game)
	{
		return new LoginLoop(game)
		{
			@Override
			public void queueRunnable(final Runnable r)
			{
				queued.add(r);
			}

			@Override
			public void showDialog(final Dialog dialog)
			{
				shown.add(dialog);
			}
		};
	}

	/**
	 * Joins the text of every label in the tree, depth-first, each followed by a space, so one
	 * regex can match across labels.
	 */
	static String text(final Element element)
	{
		String text = element instanceof Label ? ((Label) element).getText() + " " : "";
		if (element instanceof Container)
			for (final Element child : ((Container) element).getChildren())
				text += text(child);
		return text;
	}

	@Test
	void loginTaskAcceptsOkShowsTheErrorTextAndReportsAServerDown() throws Exception
	{
		// Port 0 takes any free port. The handler answers ok only to a query starting with user
		// tester and the URL-encoded password s&cret, and anything else gets "Wrong password".
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/mycelium/checkuser.php", exchange -> {
			final byte[] body = (exchange.getRequestURI().getRawQuery().startsWith("user=tester&pw=s%26cret&v=") ? "ok" : "Wrong password").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		final LoginLoop loop = loginLoop(TestGame.get());
		final String defaultUrl = loop.account.get("loginUrl");
		assertEquals("http://www.studio.example/mycelium/checkuser.php", defaultUrl);
		// The login URL points at the local server and is set back in finally, so later tests see
		// the default.
		loop.account.set("loginUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/mycelium/checkuser.php");
		try
		{
			final Runnable onLogin = () -> {};
			loop.setOnLogin(onLogin);
			loop.usernameField.setText("tester");
			loop.passwordField.setText("s&cret");
			// An ok answer makes the task queue the onLogin runnable itself.
			new LoginTask(loop, false).run();
			assertEquals(List.of(onLogin), queued);
			loop.passwordField.setText("secret");
			// Any other answer is queued as ShowLoginError, whose dialog shows the server's text.
			new LoginTask(loop, false).run();
			assertInstanceOf(ShowLoginError.class, queued.get(1)).run();
			assertTrue(TestGame.shows((Dialog) shown.get(0), "Wrong password"));
			// With the server stopped the connection fails, and ShowLoginException's dialog
			// includes the exception's name.
			server.stop(0);
			new LoginTask(loop, false).run();
			assertInstanceOf(ShowLoginException.class, queued.get(2)).run();
			assertTrue(text((Dialog) shown.get(1)).matches("(?s)An error occured. Check your internet connection. The login server.*java.net.ConnectException.*"));
		}
		finally
		{
			server.stop(0);
			loop.account.set("loginUrl", defaultUrl);
		}
	}

	@Test
	void storedPasswordIsReadBackByTheNextLoginScreen() throws Exception
	{
		// Two LoginLoops must derive the same key, so a password stored by one can be read by the
		// next.
		final SecretKeySpec key = loginLoop(TestGame.get()).key;
		final String stored = Utils.encryptPassword("secret", key);
		assertEquals("secret", Utils.decryptPassword(stored, loginLoop(TestGame.get()).key));
		assertNotEquals(stored, Utils.encryptPassword("secret", key)); // a fresh IV each time
		// decryptPassword must also read a value made by plain Cipher "AES" with no IV.
		final Cipher ecb = Cipher.getInstance("AES"); // as stored before
		ecb.init(Cipher.ENCRYPT_MODE, key);
		assertEquals("secret", Utils.decryptPassword(BaseEncoding.base64().encode(ecb.doFinal("secret".getBytes())), key));
	}

	@Test
	void differenceListsNewAndChangedFiles()
	{
		// "same" differs only in the case of its hash and is not listed, while "gone" exists only
		// locally and is not listed either. totalSize adds up the remote sizes of the listed
		// entries: 4 plus 3 is 7.
		final FileManifest local = new FileManifest(), remote = new FileManifest();
		local.put("same", new FileEntry("same", "ABC", 3));
		local.put("changed", new FileEntry("changed", "abc", 3));
		local.put("gone", new FileEntry("gone", "abc", 3));
		remote.put("same", new FileEntry("same", "abc", 3));
		remote.put("changed", new FileEntry("changed", "abc", 4));
		remote.put("new", new FileEntry("new", "abc", 3));
		assertEquals(List.of("changed", "new"), FileManifest.difference(local, remote).keySet().stream().sorted().toList());
		assertEquals(7, FileManifest.difference(local, remote).totalSize());
	}

	@Test
	void verifierFindsAFileChangedByHand(@TempDir final File dir) throws Exception
	{
		final File file = new File(dir, "changelog.txt"), manifest = new File("files.yml");
		// files.yml in the working directory is saved here and put back in finally, because the
		// verifier may write it.
		final byte[] savedManifest = manifest.exists() ? Files.readAllBytes(manifest.toPath()) : null;
		final UpdaterPanel updater = new UpdaterPanel(loginLoop(TestGame.get()))
		{
			@Override
			public void queueRunnable(final Runnable r)
			{
				queued.add(r);
			}

			@Override
			public void showDialog(final Object... message)
			{
				shown.add(message[0]);
			}
		};
		// Waits up to ten seconds for the background check to enable the panel.
		for (int i = 0; i < 100 && !updater.gui.enabled; i++)
			Thread.sleep(100); // the tracker check runs in the background
		Files.writeString(file.toPath(), "1.0");
		// The entry holds the digest and length of "1.0", and the remote manifest is a clone of
		// the local one, so the two agree until the file changes.
		final FileEntry entry = new FileEntry(file.getPath(), updater.digest.digest(file), 3);
		updater.localFiles = new FileManifest();
		updater.localFiles.put(entry.path, entry);
		updater.remoteFiles = (FileManifest) updater.localFiles.clone();
		Files.writeString(file.toPath(), "1.0.1");
		queued.clear();
		try
		{
			// The verifier hashes the file again, and the queued result task shows the count. The
			// local entry then takes the new length of 5, and the changed file shows as one
			// difference.
			new LocalFileVerifier(updater, true).run();
			assertInstanceOf(VerifyResultTask.class, queued.get(0)).run();
		}
		finally
		{
			if (savedManifest == null)
				manifest.delete();
			else
				Files.write(manifest.toPath(), savedManifest);
		}
		assertEquals(List.of("Found 1 modified file(s)"), shown);
		assertEquals(5, updater.localFiles.get(entry.path).length);
		assertEquals(1, FileManifest.difference(updater.localFiles, updater.remoteFiles).size());
	}
}
