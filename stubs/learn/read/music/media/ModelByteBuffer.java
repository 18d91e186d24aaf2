// Stand-in for the app's copy of Java Sound's soft synthesizer: sample data held by the JDK's own
// com.sun.media.sound.ModelByteBuffer (in memory, or a part of a file).
package learn.read.music.media;

import java.io.File;

public class ModelByteBuffer {
	final com.sun.media.sound.ModelByteBuffer buffer;

	public ModelByteBuffer(byte[] data) {
		buffer = new com.sun.media.sound.ModelByteBuffer(data);
	}

	public ModelByteBuffer(File file, long offset, long length) {
		buffer = new com.sun.media.sound.ModelByteBuffer(file, offset, length);
	}
}
