/*
 * Formats each message as a bracketed level tag, the message, a line break from Utils and, if
 * given, the throwable's text. INFO goes to standard output and the other levels to standard
 * error, then the text goes to every registered file. Files are opened in append mode as UTF-8
 * writers and stay open. Both methods that touch the list lock the class, so lines from different
 * threads never interleave.
 */
package de.aldarel.utils.logging;

import de.aldarel.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Logs to the console and to every file added with {@link #addLogFile(File)}. */
public final class Log
{
	private static final List<Writer> files = new ArrayList<>();

	public static synchronized void addLogFile(final File file) throws IOException
	{
		files.add(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
	}

	public static void info(final String message)
	{
		log("INFO", message, null);
	}

	public static void warning(final String message, final Throwable t)
	{
		log("WARNING", message, t);
	}

	public static void severe(final String message, final Throwable t)
	{
		log("SEVERE", message, t);
	}

	private static synchronized void log(final String level, final String message, final Throwable t)
	{
		final String text = "[" + level + "] " + message + Utils.NEWLINE + (t == null ? "" : Utils.toString(t));
		("INFO".equals(level) ? System.out : System.err).print(text);
		for (final Writer file : files)
			try
			{
				file.write(text);
				file.flush();
			}
			catch (final IOException e)
			{
				// A failing file is only reported on standard error; the remaining files still get
				// the line.
				System.err.println("Failed to write log file: " + e);
			}
	}
}
