// Stand-in for the app's copy of Java Sound: opens audio files through the JDK's own
// javax.sound.sampled.AudioSystem and its file readers.
package learn.read.music.sampled;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AudioSystem {
	private interface Opener {
		javax.sound.sampled.AudioInputStream open() throws javax.sound.sampled.UnsupportedAudioFileException, IOException;
	}

	private AudioSystem() {
	}

	private static AudioInputStream open(Opener opener) throws UnsupportedAudioFileException, IOException {
		try {
			return new AudioInputStream(opener.open());
		} catch (javax.sound.sampled.UnsupportedAudioFileException e) {
			// A rejected file comes back as the app's exception type, carrying only the JDK
			// exception's message and not the JDK exception itself as its cause.
			throw new UnsupportedAudioFileException(e.getMessage());
		}
	}

	public static AudioInputStream getAudioInputStream(File file) throws UnsupportedAudioFileException, IOException {
		return open(() -> javax.sound.sampled.AudioSystem.getAudioInputStream(file));
	}

	public static AudioInputStream getAudioInputStream(URL url) throws UnsupportedAudioFileException, IOException {
		return open(() -> javax.sound.sampled.AudioSystem.getAudioInputStream(url));
	}

	public static AudioInputStream getAudioInputStream(InputStream stream) throws UnsupportedAudioFileException, IOException {
		return open(() -> javax.sound.sampled.AudioSystem.getAudioInputStream(stream));
	}
}
