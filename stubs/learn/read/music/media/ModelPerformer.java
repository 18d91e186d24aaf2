// Stand-in for the app's copy of Java Sound's soft synthesizer: the oscillators that one
// performer of an instrument plays. SimpleInstrument.add hands them on to the JDK's own
// com.sun.media.sound.ModelPerformer.
package learn.read.music.media;

import java.util.ArrayList;
import java.util.List;

public class ModelPerformer {
	private final List<ModelByteBufferWavetable> oscillators = new ArrayList<>();

	public List<ModelByteBufferWavetable> getOscillators() {
		return oscillators;
	}
}
