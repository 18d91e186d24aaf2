/*
 * Turns one audio file into a Soundbank with a single instrument, whose one performer plays the
 * decoded sample through a ModelByteBufferWavetable oscillator. The URL and InputStream overloads
 * open an AudioInputStream through AudioSystem and pass it to the AudioInputStream overload, which
 * reads all sample bytes into memory. The File overload only checks that the file decodes, then
 * points the buffer at the file's bytes directly. Each overload returns null instead of throwing
 * when the audio format is not supported.
 */
package learn.read.music.media;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import learn.read.music.midi.InvalidMidiDataException;
import learn.read.music.midi.Soundbank;
import learn.read.music.midi.spi.SoundbankReader;
import learn.read.music.sampled.AudioInputStream;
import learn.read.music.sampled.AudioSystem;
import learn.read.music.sampled.UnsupportedAudioFileException;

/**
 * This class read audio files to decode it as Soundbank resource.
 *
 */
public class AudioFileSoundbankReader extends SoundbankReader {

    @Override
    public Soundbank getSoundbank(URL url)
	    throws InvalidMidiDataException, IOException {
	try {
	    AudioInputStream ais = AudioSystem.getAudioInputStream(url);
	    Soundbank sbk = getSoundbank(ais);
	    // Closed here because the known-length path of getSoundbank(ais) reads the stream but does
	    // not close it.
	    ais.close();
	    return sbk;
	} catch (UnsupportedAudioFileException | IOException e) {
	}
	return null;
    }

    @Override
    public Soundbank getSoundbank(InputStream stream)
	    throws InvalidMidiDataException, IOException {
	// Marks the start with a 512-byte read limit, so reset can rewind the caller's stream when it
	// is not recognized. This needs a stream that supports mark, and the reset is skipped on
	// success.
	stream.mark(512);
	try {
	    Soundbank soundbank = getSoundbank(AudioSystem
		    .getAudioInputStream(stream));
	    if (soundbank != null) {
		return soundbank;
	    }
	} catch (UnsupportedAudioFileException | IOException e) {
	}
	stream.reset();
	return null;
    }

    public Soundbank getSoundbank(AudioInputStream ais)
	    throws InvalidMidiDataException, IOException {
	
	    byte data[] = null;
		try {
			
			// Frame length -1 means the length is unknown, so read until end of stream
			if (ais.getFrameLength() == -1) {
				
			    ByteArrayOutputStream out = new ByteArrayOutputStream();
			    int read = 0;
			    int bufferLength = 1024;
			    
			    // Rounds the buffer down to whole frames: a 6-byte frame gives 1024 - 4 = 1020
			    // bytes, or 170 frames.
			    bufferLength -= bufferLength % ais.getFormat().getFrameSize();		    
			    byte buffer[] = new byte[bufferLength];
			    
			    while (true) {
			    	read = ais.read(buffer);
			    	if (read == -1)
			    		break;
			    	out.write(buffer, 0, read);
			    }
			    ais.close();
			    data = out.toByteArray();
			} else {
			    // Known length is frames times bytes per frame, e.g. 44100 frames of 4 bytes give
			    // 176400 bytes. readFully fills the array exactly or throws, and the catch below
			    // turns that into null.
			    data = new byte[(int) (ais.getFrameLength()
				    * ais.getFormat().getFrameSize())];
		
			    DataInputStream dis = new DataInputStream(ais);
			    dis.readFully(data);
			}
	
			// The whole sample becomes one oscillator in one performer, the only instrument of the
			// new soundbank. The decoded format is passed along with the bytes.
			ModelByteBufferWavetable osc = new ModelByteBufferWavetable(new ModelByteBuffer(data), ais.getFormat(), -4800);
			ModelPerformer performer = new ModelPerformer();
			performer.getOscillators().add(osc);
			SimpleSoundbank sbk = new SimpleSoundbank();
			SimpleInstrument ins = new SimpleInstrument();
			ins.add(performer);		
			sbk.addInstrument(ins);
			return sbk;
		} catch(Exception ex) {
			return null;
		}
		
	
    }

    @Override
    public Soundbank getSoundbank(File file)
	    throws InvalidMidiDataException, IOException {
	try {
	    // The stream is opened only to confirm that the file decodes, and is closed at once. The
	    // wavetable then wraps the file from offset 0 for file.length() bytes, with no format
	    // argument.
	    AudioInputStream ais = AudioSystem.getAudioInputStream(file);
	    ais.close();
	    ModelByteBufferWavetable osc = new ModelByteBufferWavetable(new ModelByteBuffer(file, 0, file.length()), -4800);
	    ModelPerformer performer = new ModelPerformer();
	    performer.getOscillators().add(osc);
	    SimpleSoundbank sbk = new SimpleSoundbank();
	    SimpleInstrument ins = new SimpleInstrument();
	    ins.add(performer);		
	    sbk.addInstrument(ins);
	    return sbk;
	} catch (UnsupportedAudioFileException | IOException e) {
	}
	return null;
    }
}
