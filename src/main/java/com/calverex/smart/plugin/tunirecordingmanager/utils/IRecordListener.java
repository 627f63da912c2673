package com.calverex.smart.plugin.tunirecordingmanager.utils;

/** Hears each block of samples a ThingRecorder reads. */
public interface IRecordListener {
    void onRecording(short[] data);
}
