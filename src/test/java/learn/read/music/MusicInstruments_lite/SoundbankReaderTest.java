/*
 * Checks AudioFileSoundbankReader with a generated WAV and a text file. The first test reads the
 * same WAV through four overloads: File, URL, InputStream and AudioInputStream. It loads each
 * one-instrument bank into a SoftSynthesizer, selects program 0 on channel 0, and checks that a
 * note sounds at the sample's own pitch. The second test checks that input which is not audio
 * gives null, and that the stream overload leaves the stream at its start.
 */
package learn.read.music.MusicInstruments_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.sound.midi.ShortMessage;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;

import learn.read.music.media.AudioFileSoundbankReader;
import learn.read.music.media.SoftSynthesizer;
import learn.read.music.midi.Receiver;
import learn.read.music.midi.Soundbank;
import learn.read.music.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundbankReaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final AudioFileSoundbankReader reader = new AudioFileSoundbankReader();

	/** Two seconds of a 440 Hz sine, 16 bit mono, as a WAV file. */
	private File wav() throws Exception {
		// 88200 frames at 44.1 kHz are two seconds, at two bytes per frame, low byte first.
		byte[] pcm = new byte[2 * 88200];
		for (int i = 0; i < 88200; i++) {
			// An amplitude of 12000 stays inside the 16 bit range of plus or minus 32767.
			short s = (short) (12000 * Math.sin(2 * Math.PI * 440 * i / 44100));
			pcm[2 * i] = (byte) s;
			pcm[2 * i + 1] = (byte) (s >> 8);
		}
		// 44.1 kHz, 16 bit, one channel, signed, little-endian, matching how the bytes were
		// packed.
		AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
		File file = folder.newFile("a440.wav");
		javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(
				new ByteArrayInputStream(pcm), format, 88200), AudioFileFormat.Type.WAVE, file);
		return file;
	}

	@Test
	public void audioFileBecomesAOneInstrumentSoundbankThatPlaysByEachCall() throws Exception {
		File file = wav();
		Soundbank[] banks = {
				reader.getSoundbank(file),
				reader.getSoundbank(file.toURI().toURL()),
				reader.getSoundbank(new BufferedInputStream(new FileInputStream(file))),
				reader.getSoundbank(AudioSystem.getAudioInputStream(file)) };

		SoftSynthesizer synth = new SoftSynthesizer();
		synth.open();
		Receiver receiver = synth.getReceiver();
		Screens.Sound sound = Screens.Sound.listen();
		try {
			for (Soundbank bank : banks) {
				assertEquals(1, bank.getInstruments().length);
				synth.loadAllInstruments(bank);
				// Selecting program 0 after the load makes channel 0 play this bank's only
				// instrument.
				synth.getChannels()[0].programChange(0);
				receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 48, 127), -1);
				// Note 48 must sound at 440 Hz, the pitch that was recorded, within 3 percent.
				assertEquals(440, Screens.Sound.pitch(sound.last(400)), 440 * 0.03);
				// The note-off keeps this note from mixing into the sound checked for the next
				// bank.
				receiver.send(new ShortMessage(ShortMessage.NOTE_OFF, 0, 48, 0), -1);
			}
		} finally {
			sound.stop();
		}
	}

	@Test
	public void fileThatIsNotAudioGivesNullAndItsStreamIsReset() throws Exception {
		// Forty repeated lines give enough bytes for a header to be examined and still no audio
		// format to be found.
		byte[] text = "These words are not a sound.\n".repeat(40).getBytes(StandardCharsets.US_ASCII);
		File file = folder.newFile("words.txt");
		Files.write(file.toPath(), text);
		assertNull(reader.getSoundbank(file));
		assertNull(reader.getSoundbank(file.toURI().toURL()));

		InputStream stream = new BufferedInputStream(new ByteArrayInputStream(text));
		// After null, the buffered stream must read back every byte from its start, so the failed
		// read consumed nothing.
		assertNull(reader.getSoundbank(stream));
		byte[] again = new byte[text.length];
		assertEquals(text.length, stream.readNBytes(again, 0, again.length));
		assertEquals(new String(text, StandardCharsets.US_ASCII), new String(again, StandardCharsets.US_ASCII));
	}
}
