// Stand-in for the NetEase NIM SDK (not served by Maven Central): voice recorder; there is no microphone here, so a take is a short AAC (ADTS) file under the cache dir
// whose length is the time between start and complete.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType type;
    private final IAudioRecordCallback callback;
    private File file;
    private long start;
    private boolean recording;

    public AudioRecorder(Context context, RecordType type, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.type = type;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) return;
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + ".aac");
        try {
            if (!file.exists() && !file.createNewFile()) throw new IOException(file.getPath());
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        start = System.currentTimeMillis();
        recording = true;
        callback.onRecordStart(file, type);
    }

    public void completeRecord(boolean cancel) {
        if (!recording) return;
        recording = false;
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x00, (byte) 0xFF, (byte) 0xFC});
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        callback.onRecordSuccess(file, System.currentTimeMillis() - start, type);
    }

    public void destroyAudioRecorder() {
        if (recording) file.delete();
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }
}
