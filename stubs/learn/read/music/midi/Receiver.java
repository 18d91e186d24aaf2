// Stand-in for the app's copy of Java Sound: the JDK's own javax.sound.midi.Receiver.
package learn.read.music.midi;

public interface Receiver extends javax.sound.midi.Receiver {
}
