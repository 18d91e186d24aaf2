// Stand-in for the app's copy of Java Sound's soft synthesizer: the JDK's own
// com.sun.media.sound.SimpleSoundbank as the app's Soundbank.
package learn.read.music.media;

import learn.read.music.midi.Soundbank;

public class SimpleSoundbank extends com.sun.media.sound.SimpleSoundbank implements Soundbank {
}
