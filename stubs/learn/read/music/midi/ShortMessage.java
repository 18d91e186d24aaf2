// Stand-in for the app's copy of Java Sound: the JDK's own javax.sound.midi.ShortMessage, whose
// setMessage throws the app's InvalidMidiDataException.
package learn.read.music.midi;

public class ShortMessage extends javax.sound.midi.ShortMessage {

	@Override
	public void setMessage(int command, int channel, int data1, int data2) throws InvalidMidiDataException {
		try {
			super.setMessage(command, channel, data1, data2);
		} catch (javax.sound.midi.InvalidMidiDataException e) {
			throw new InvalidMidiDataException(e.getMessage());
		}
	}
}
