// Stand-in for czt's MP3Recorder (com.czt.mp3recorder): records the microphone into the caller's file through
// the platform's MediaRecorder. The platform has no MP3 encoder, so the file holds AAC in ADTS frames (played by
// MediaPlayer whatever the file name; ADTS recordings may be joined byte for byte, as the app does with MP3).
package com.czt.mp3recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {

    private final File recordFile;
    private MediaRecorder recorder;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (recorder != null) {
            return;
        }
        File parent = recordFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(44100);
            r.setAudioEncodingBitRate(64000);
            r.setAudioChannels(1);
            r.setOutputFile(recordFile.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        recorder = r;
    }

    public void stop() {
        MediaRecorder r = recorder;
        recorder = null;
        if (r == null) {
            return;
        }
        try {
            r.stop();
        } catch (RuntimeException ignored) {
            // stop() throws when nothing was recorded yet; the file is then empty.
        } finally {
            r.release();
        }
    }
}
