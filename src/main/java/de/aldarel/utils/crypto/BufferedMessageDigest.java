/*
 * Hashes whole files by streaming them through one message digest in 8 KB chunks, with one read
 * buffer per instance.
 */
package de.aldarel.utils.crypto;

import com.google.common.io.BaseEncoding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Computes file digests with one reusable read buffer. */
public final class BufferedMessageDigest
{
	private final MessageDigest digest;
	private final byte[] buffer = new byte[8192];

	private BufferedMessageDigest(final MessageDigest digest)
	{
		this.digest = digest;
	}

	public static BufferedMessageDigest createSHA1()
	{
		try
		{
			return new BufferedMessageDigest(MessageDigest.getInstance("SHA-1"));
		}
		catch (final NoSuchAlgorithmException e)
		{
			// Every Java platform must provide SHA-1, so a missing implementation is turned into
			// an unchecked failure.
			throw new IllegalStateException(e);
		}
	}

	/** The lowercase hex digest of the file's content. */
	public synchronized String digest(final File file) throws IOException
	{
		// All calls on one instance share the digest and buffer, hence the lock; resetting first
		// discards state left by a call that failed partway through a file.
		digest.reset();
		try (InputStream in = new FileInputStream(file))
		{
			for (int n; (n = in.read(buffer)) != -1;)
				digest.update(buffer, 0, n);
		}
		return BaseEncoding.base16().lowerCase().encode(digest.digest());
	}
}
