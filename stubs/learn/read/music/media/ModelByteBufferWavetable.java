// Stand-in for the app's copy of Java Sound's soft synthesizer: an oscillator that plays sample
// data, the JDK's own com.sun.media.sound.ModelByteBufferWavetable. Without a format, the data
// is an audio file whose header gives it.
package learn.read.music.media;

import javax.sound.sampled.AudioFormat;

public class ModelByteBufferWavetable {
	final com.sun.media.sound.ModelByteBufferWavetable wavetable;

	public ModelByteBufferWavetable(ModelByteBuffer buffer, AudioFormat format, float pitchcorrection) {
		wavetable = new com.sun.media.sound.ModelByteBufferWavetable(buffer.buffer, format, pitchcorrection);
	}

	public ModelByteBufferWavetable(ModelByteBuffer buffer, float pitchcorrection) {
		wavetable = new com.sun.media.sound.ModelByteBufferWavetable(buffer.buffer, pitchcorrection);
	}
}
