package com.calverex.smart.plugin.tunirecordingmanager.bean;

/** Names the recorder context a call is for. */
public class AudioRecordContext {
    public String contextId;
}
