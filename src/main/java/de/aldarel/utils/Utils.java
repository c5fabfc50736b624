/*
 * Static helpers used across the program. They cover array slicing and joining, lenient number
 * parsing that throws NotANumberException, and text for times, byte counts and stack traces. They
 * also report errors in a dialog or on stderr, relaunch the JVM, and encrypt stored passwords with
 * a caller-supplied key. No state is kept besides the two shared number formats.
 */
package de.aldarel.utils;

import com.google.common.base.Joiner;
import com.google.common.io.BaseEncoding;
import com.google.common.io.ByteStreams;
import com.google.common.primitives.Bytes;

import de.aldarel.utils.math.NotANumberException;

import java.awt.AWTError;
import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JOptionPane;

public final class Utils
{
	public static final String NEWLINE = System.lineSeparator();
	/**
	 * percentFormat shows at most one decimal, e.g. 0.125 as 12.5% and 0.5 as 50%; decimalFormat
	 * always shows two, e.g. 3 as 3.00.
	 */
	public static final NumberFormat percentFormat = new DecimalFormat("0.#%"), decimalFormat = new DecimalFormat("0.00");

	/** Smallest power of two that is at least n. */
	public static int twoFold(final int n)
	{
		int result = 1;
		// Doubles until it reaches n: for n = 5 it goes 1, 2, 4, 8 and returns 8; any n of 1 or
		// less returns 1.
		while (result < n)
			result <<= 1;
		return result;
	}

	public static String read(final URL url) throws IOException
	{
		try (InputStream in = url.openStream())
		{
			return read(in);
		}
	}

	/** Reads the whole stream as trimmed UTF-8 text; the caller closes the stream. */
	public static String read(final InputStream in) throws IOException
	{
		return new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8).trim();
	}

	public static String getFileExtension(final String name, final boolean withDot)
	{
		final int dot = name.lastIndexOf('.');
		// A dot at or before the last slash or backslash belongs to a folder name, so dir.v2/file
		// has no extension; a.tar.gz gives gz, or .gz with withDot.
		if (dot <= Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')))
			return "";
		return name.substring(withDot ? dot : dot + 1);
	}

	public static void errorMessageBox(final String message, final Throwable t)
	{
		errorMessageBox(message + NEWLINE + format(t, NEWLINE, "    "));
	}

	public static void errorMessageBox(final String message)
	{
		// In headless environments, and when the dialog fails below, the message goes to stderr
		// instead.
		if (!GraphicsEnvironment.isHeadless())
			try
			{
				JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			catch (final RuntimeException | AWTError e)
			{
				// no usable display, fall through
			}
		System.err.println(message);
	}

	/** Starts a new JVM running the given main class with the current class path, then exits. */
	public static void restart(final Class<?> main, final String... args) throws IOException
	{
		// Rebuilds the launch as java -cp with the current class path, the main class and the
		// args, using the running JVM's home; this process's other JVM options are not passed on.
		final List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp",
				System.getProperty("java.class.path"), main.getName()));
		command.addAll(Arrays.asList(args));
		new ProcessBuilder(command).inheritIO().start();
		// The child inherits this console and keeps running after this JVM exits.
		System.exit(0);
	}

	public static String join(final String[] parts, final char separator)
	{
		return Joiner.on(separator).join(parts);
	}

	@SafeVarargs
	public static <T> T[] concat(final T[] a, final T... b)
	{
		// copyOf keeps a's runtime array type, so each element of b must fit it or
		// ArrayStoreException is thrown.
		final T[] result = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	/** The first n elements; a negative n drops -n elements from the end. */
	public static <T> T[] left(final T[] a, final int n)
	{
		// For an array of length 5, n = -2 gives the first 3; an n beyond the length pads with
		// nulls, and one below -length throws NegativeArraySizeException.
		return Arrays.copyOf(a, n < 0 ? a.length + n : n);
	}

	public static <T> T getLast(final T[] a)
	{
		return a[a.length - 1];
	}

	public static float toFloat(final Object o) throws NotANumberException
	{
		// Numbers are converted directly and strings are trimmed and parsed; anything else, null
		// included, throws.
		if (o instanceof Number)
			return ((Number) o).floatValue();
		try
		{
			if (o instanceof String)
				return Float.parseFloat(((String) o).trim());
		}
		catch (final NumberFormatException e)
		{
			// reported below
		}
		throw new NotANumberException("Not a number: " + o);
	}

	public static int toInt(final Object o) throws NotANumberException
	{
		// intValue truncates, so the number 2.9 gives 2, while the string 2.9 fails to parse and
		// throws.
		if (o instanceof Number)
			return ((Number) o).intValue();
		try
		{
			if (o instanceof String)
				return Integer.parseInt(((String) o).trim());
		}
		catch (final NumberFormatException e)
		{
			// reported below
		}
		throw new NotANumberException("Not an integer: " + o);
	}

	public static <T extends Comparable<? super T>> List<T> sort(final Collection<T> c)
	{
		final List<T> list = new ArrayList<>(c);
		Collections.sort(list);
		return list;
	}

	public static String formatTime(final int seconds)
	{
		// For 3725 seconds, h = 1, m = 2 and s = 5, giving 1:02:05; under an hour the hours are
		// dropped, so 125 gives 02:05.
		final int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
		return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
	}

	public static String formatBytes(final long bytes)
	{
		double value = bytes;
		int unit = 0;
		// Divides by 1024 at most six times, up to the exabyte unit; 1536 bytes gives 1.5 KB,
		// while counts under 1024 are shown exactly with B.
		while (value >= 1024 && unit < 6)
		{
			value /= 1024;
			unit++;
		}
		return unit == 0 ? bytes + " B" : String.format("%.1f %cB", value, " KMGTPE".charAt(unit));
	}

	/** The exception line, each stack frame prefixed by indent and the "Caused by" chain. */
	public static String format(final Throwable t, final String lineSeparator, final String indent)
	{
		final StringBuilder sb = new StringBuilder();
		// Walks the cause chain and writes every frame of each cause in full, whereas
		// printStackTrace shortens common frames and also prints suppressed exceptions.
		for (Throwable c = t; c != null; c = c.getCause())
		{
			sb.append(c == t ? "" : "Caused by: ").append(c).append(lineSeparator);
			for (final StackTraceElement e : c.getStackTrace())
				sb.append(indent).append("at ").append(e).append(lineSeparator);
		}
		return sb.toString();
	}

	public static String toString(final Throwable t)
	{
		final StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	public static boolean equals(final CharSequence a, final CharSequence b)
	{
		// Compares by content across CharSequence types, so a String equals a StringBuilder with
		// the same chars; two nulls are equal, one null is not.
		return a == b || a != null && b != null && a.toString().contentEquals(b);
	}

	public static String repeat(final char c, final int n)
	{
		return new String(ArrayUtils.createCharArray(n, c));
	}

	public static void openBrowser(final URI uri) throws IOException
	{
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			throw new IOException("Opening a browser is not supported");
		Desktop.getDesktop().browse(uri);
	}

	public static <T> T getRandom(final List<T> list)
	{
		// An empty list makes nextInt(0) throw IllegalArgumentException.
		return list.get(ThreadLocalRandom.current().nextInt(list.size()));
	}

	/** Hex hardware address of the first non-loopback interface that has one, or "". */
	public static String getMacAddress() throws SocketException
	{
		// Returns the first match in the order the platform lists its interfaces, as uppercase hex
		// without separators.
		for (final NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
		{
			final byte[] mac = ni.getHardwareAddress();
			if (!ni.isLoopback() && mac != null && mac.length > 0)
				return BaseEncoding.base16().encode(mac);
		}
		return "";
	}

	/** AES/GCM with a random IV before the ciphertext: equal passwords differ, and a changed one fails to decrypt. */
	public static String encryptPassword(final String password, final SecretKeySpec key) throws GeneralSecurityException
	{
		// Uses a fresh 12-byte IV on each call; the result is base64 of the IV followed by the
		// ciphertext with its 16-byte tag, the layout decryptPassword reads.
		final byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
		return BaseEncoding.base64().encode(Bytes.concat(iv, cipher.doFinal(password.getBytes(StandardCharsets.UTF_8))));
	}

	public static String decryptPassword(final String encrypted, final SecretKeySpec key) throws GeneralSecurityException
	{
		final byte[] data = BaseEncoding.base64().decode(encrypted);
		// 28 bytes is the shortest possible GCM form, an empty password with a 12-byte IV and a
		// 16-byte tag; shorter data goes straight to the AES path below.
		if (data.length >= 12 + 16) // IV and tag
		{
			try
			{
				final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
				return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
			}
			catch (final AEADBadTagException e)
			{
				// Not (or no longer) this form: try the earlier one
			}
		}
		// Stored by an earlier version in plain AES (ECB)
		final Cipher cipher = Cipher.getInstance("AES");
		// If this decryption fails as well, its GeneralSecurityException reaches the caller.
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
	}

	public static String capitalizeFirstLetter(final String s)
	{
		return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
