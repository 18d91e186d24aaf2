// Stand-in for the app's copy of Java Sound's soft synthesizer: the JDK's own
// com.sun.media.sound.SimpleInstrument, taking the app's ModelPerformer.
package learn.read.music.media;

public class SimpleInstrument extends com.sun.media.sound.SimpleInstrument {

	public void add(ModelPerformer performer) {
		com.sun.media.sound.ModelPerformer model = new com.sun.media.sound.ModelPerformer();
		for (ModelByteBufferWavetable oscillator : performer.getOscillators())
			model.getOscillators().add(oscillator.wavetable);
		add(model);
	}
}
