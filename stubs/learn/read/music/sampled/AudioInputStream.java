// Stand-in for the app's copy of Java Sound: an audio stream that reads through the JDK's own
// javax.sound.sampled.AudioInputStream.
package learn.read.music.sampled;

public class AudioInputStream extends javax.sound.sampled.AudioInputStream {

	AudioInputStream(javax.sound.sampled.AudioInputStream stream) {
		super(stream, stream.getFormat(), stream.getFrameLength());
	}
}
