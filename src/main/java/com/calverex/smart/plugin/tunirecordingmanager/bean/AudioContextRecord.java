package com.calverex.smart.plugin.tunirecordingmanager.bean;

import android.media.MediaRecorder;

/** A recording to a file: the mini-app's recorder context id, its MediaRecorder and the file. */
public class AudioContextRecord {
    public String contextId;
    public MediaRecorder recorder;
    public String filePath;

    public AudioContextRecord(String contextId, MediaRecorder recorder, String filePath) {
        this.contextId = contextId;
        this.recorder = recorder;
        this.filePath = filePath;
    }
}
