/*
 * Each constant decodes a stream into Audio through the matching SoundStore loader from
 * SoundManager; every constant other than OGG and WAV, here AIF, takes the AIF loader.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.newdawn.slick.openal.Audio;

public enum AudioFormat implements StreamReader<Audio>
{
	OGG, WAV, AIF;

	@Override
	public Audio read(final InputStream in) throws IOException
	{
		switch (this)
		{
			case OGG:
				return SoundManager.getSoundStore().getOgg(in);
			case WAV:
				return SoundManager.getSoundStore().getWAV(in);
			default:
				return SoundManager.getSoundStore().getAIF(in);
		}
	}
}
