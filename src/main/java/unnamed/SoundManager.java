/*
 * Audio loader backed by the shared Slick SoundStore, which the static block fetches and
 * initializes once per class load.
 */
package unnamed;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.NullAudio;
import org.newdawn.slick.openal.SoundStore;
import org.newdawn.slick.util.Log;

public final class SoundManager extends ResourceLoader<Audio>
{
	static final SoundStore soundStore;

	static
	{
		Log.setVerbose(false);
		soundStore = SoundStore.get();
		soundStore.init();
	}

	public SoundManager()
	{
		// Extensions map to formats, with aliases; the volume is set on the shared store, so each
		// new instance resets it to 0.2.
		super(new NullAudio(), true);
		readers.put("ogg", AudioFormat.OGG);
		readers.put("wav", AudioFormat.WAV);
		readers.put("wave", AudioFormat.WAV);
		readers.put("aif", AudioFormat.AIF);
		readers.put("aiff", AudioFormat.AIF);
		soundStore.setSoundVolume(0.2f);
	}

	public static SoundStore getSoundStore()
	{
		return soundStore;
	}
}
