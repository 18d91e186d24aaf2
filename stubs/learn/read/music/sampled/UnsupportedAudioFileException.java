// Stand-in for the app's copy of Java Sound: the JDK's own
// javax.sound.sampled.UnsupportedAudioFileException, under the name that the app catches.
package learn.read.music.sampled;

public class UnsupportedAudioFileException extends javax.sound.sampled.UnsupportedAudioFileException {
	public UnsupportedAudioFileException(String message) {
		super(message);
	}
}
