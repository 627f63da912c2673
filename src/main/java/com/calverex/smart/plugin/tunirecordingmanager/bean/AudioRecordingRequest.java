package com.calverex.smart.plugin.tunirecordingmanager.bean;

/** A live recording: its recorder context and the period, in milliseconds, of each block of samples. */
public class AudioRecordingRequest {
    public String contextId;
    public Long period;
}
