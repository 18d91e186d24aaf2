// Stand-in for the app's copy of Java Sound: the service type of javax.sound.midi.spi.SoundbankReader,
// reading the app's Soundbank.
package learn.read.music.midi.spi;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import learn.read.music.midi.InvalidMidiDataException;
import learn.read.music.midi.Soundbank;

public abstract class SoundbankReader {

	public abstract Soundbank getSoundbank(URL url) throws InvalidMidiDataException, IOException;

	public abstract Soundbank getSoundbank(InputStream stream) throws InvalidMidiDataException, IOException;

	public abstract Soundbank getSoundbank(File file) throws InvalidMidiDataException, IOException;
}
