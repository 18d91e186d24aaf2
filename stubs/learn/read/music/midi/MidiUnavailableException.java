// Stand-in for the app's copy of Java Sound: the JDK's own javax.sound.midi.MidiUnavailableException,
// under the name that the app catches.
package learn.read.music.midi;

public class MidiUnavailableException extends javax.sound.midi.MidiUnavailableException {
	public MidiUnavailableException(String message) {
		super(message);
	}
}
