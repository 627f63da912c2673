package com.calverex.smart.plugin.tunirecordingmanager.bean;

/**
 * A recording to a file: its recorder context, the longest it may run (ms), sample rate,
 * channels, encoding bit rate and format ("aac", "mp3", "PCM", "wav"); what the mini-app leaves out
 * keeps the value here.
 */
public class AudioStart {
    public String contextId;
    public int duration = 60000;
    public int sampleRate = 8000;
    public int numberOfChannels = 2;
    public int encodeBitRate = 48000;
    public String format = "aac";
}
