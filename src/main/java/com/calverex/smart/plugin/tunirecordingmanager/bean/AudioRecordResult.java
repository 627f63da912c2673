package com.calverex.smart.plugin.tunirecordingmanager.bean;

/** The file a recording is written to. */
public class AudioRecordResult {
    public String tempFilePath;
}
