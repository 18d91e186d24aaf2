// Stand-in for the app's copy of Java Sound: the JDK's own javax.sound.midi.InvalidMidiDataException,
// under the name that the app catches.
package learn.read.music.midi;

public class InvalidMidiDataException extends javax.sound.midi.InvalidMidiDataException {
	public InvalidMidiDataException(String message) {
		super(message);
	}
}
