// Stand-in for the app's copy of Java Sound's soft synthesizer: a SoundFont 2 bank read by the
// JDK's own com.sun.media.sound.SF2Soundbank, holding its instruments.
package learn.read.music.media;

import java.io.IOException;
import java.io.InputStream;

public class SF2Soundbank extends SimpleSoundbank {

	public SF2Soundbank(InputStream stream) throws IOException {
		addAllInstruments(new com.sun.media.sound.SF2Soundbank(stream));
	}
}
