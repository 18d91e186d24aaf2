// Stand-in for the app's copy of Java Sound: the JDK's own javax.sound.midi.Soundbank.
package learn.read.music.midi;

public interface Soundbank extends javax.sound.midi.Soundbank {
}
