package com.calverex.smart.plugin.tunirecordingmanager.bean;

import java.util.List;

/** One block of a live recording: its 16-bit samples. */
public class AudioRecordBufferBean {
    public List<Integer> buffer;
}
