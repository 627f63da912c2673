package com.calverex.smart.plugin.tuniasrmanager.bean;

/**
 * A recognition manager a mini-app sets up: its id, the home, the audio it sends (sample rate,
 * channels, codec number as text) and the recognition options (a JSON object as text).
 */
public class ManagerContext {
    public Integer managerId;
    public String homeId;
    public int sampleRate;
    public int channels;
    public String codec;
    public String options;
}
