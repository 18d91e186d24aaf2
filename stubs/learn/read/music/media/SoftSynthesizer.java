// Stand-in for the app's copy of Java Sound's soft synthesizer: the JDK's own
// com.sun.media.sound.SoftSynthesizer renders into a stream (no Java Sound line is needed), and a
// daemon thread plays that stream on an android.media.AudioTrack, paced to real time.
package learn.read.music.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiMessage;

import learn.read.music.midi.MidiUnavailableException;
import learn.read.music.midi.Receiver;
import learn.read.music.midi.Soundbank;

public class SoftSynthesizer {
	private static final int SAMPLE_RATE = 44100;
	private static final int FRAME_SIZE = 4; // 16 bit stereo
	private static final int CHUNK = SAMPLE_RATE / 100 * FRAME_SIZE; // 10 ms
	private static final int LEAD = SAMPLE_RATE / 10 * FRAME_SIZE; // 100 ms

	private final com.sun.media.sound.SoftSynthesizer synth = new com.sun.media.sound.SoftSynthesizer();

	public void open() throws MidiUnavailableException {
		Map<String, Object> info = new HashMap<>();
		info.put("load default soundbank", false);
		final javax.sound.sampled.AudioInputStream stream;
		try {
			stream = synth.openStream(new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 2, true, false), info);
		} catch (javax.sound.midi.MidiUnavailableException e) {
			throw new MidiUnavailableException(e.getMessage());
		}
		int bufferSize = Math.max(LEAD, AudioTrack.getMinBufferSize(SAMPLE_RATE,
				AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT));
		final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
		track.play();
		Thread pump = new Thread(() -> play(synth, stream, track), "SoftSynthesizer");
		pump.setDaemon(true);
		pump.start();
	}

	// Writes the rendered sound to the track, staying at most LEAD bytes ahead of the wall clock,
	// until the synthesizer is closed; then the track is released.
	private static void play(com.sun.media.sound.SoftSynthesizer synth, javax.sound.sampled.AudioInputStream stream, AudioTrack track) {
		byte[] chunk = new byte[CHUNK];
		long start = System.nanoTime();
		long written = 0;
		try {
			int read;
			while (synth.isOpen() && (read = stream.read(chunk)) > 0) {
				track.write(chunk, 0, read);
				written += read;
				long ahead = start + (written - LEAD) * 1000000000L / (SAMPLE_RATE * FRAME_SIZE) - System.nanoTime();
				if (ahead > 0)
					Thread.sleep(ahead / 1000000, (int) (ahead % 1000000));
			}
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
		track.release();
	}

	public void close() {
		synth.close();
	}

	public boolean loadAllInstruments(Soundbank soundbank) {
		return synth.loadAllInstruments(soundbank);
	}

	public MidiChannel[] getChannels() {
		return synth.getChannels();
	}

	public Receiver getReceiver() throws MidiUnavailableException {
		try {
			final javax.sound.midi.Receiver receiver = synth.getReceiver();
			return new Receiver() {
				@Override
				public void send(MidiMessage message, long timeStamp) {
					receiver.send(message, timeStamp);
				}

				@Override
				public void close() {
					receiver.close();
				}
			};
		} catch (javax.sound.midi.MidiUnavailableException e) {
			throw new MidiUnavailableException(e.getMessage());
		}
	}
}
