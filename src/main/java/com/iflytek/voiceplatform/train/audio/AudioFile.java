/*
 * Describes one WAV recording: its path, its start and end times, and the PCM format written into
 * its header. Channels and bits per sample are fixed at 1 and 16 with no setters. The sample rate
 * stays 0 until setSampleRate, which AudioFileWriter.open calls before writing the header.
 */
package com.iflytek.voiceplatform.train.audio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存音频文件以及状态
 */
final class AudioFile {
    private String filePath;//音频文件路径
    private short channels = 1;//声道
    private int sampleRate = 0;
    private short bitsPerSample = 16;//采样位数
    private long startTime;//录音开始时间
    private long endTime;//录音结束时间

    public AudioFile() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public short getChannels() {
        return channels;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public short getBitsPerSample() {
        return bitsPerSample;
    }

    /**
     * Builds a fresh JSONObject on each call, so the result reflects the fields at that moment.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("file_path", filePath);
        jsonObj.put("start_time", startTime);
        jsonObj.put("endTime", endTime);
        jsonObj.put("channels", channels);
        jsonObj.put("sample_rate", sampleRate);
        jsonObj.put("bit_samples", bitsPerSample);

        return jsonObj;
    }

    public String toJsonString() throws JSONException {
        JSONObject jsonObject = toJsonObject();
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return null;
    }

    @Override
    public String toString() {
        // toString never throws: if building the JSON fails it falls back to a short form holding
        // only the path.
        try {
            return toJsonString();
        } catch (Exception e) {
            return "AudioFile{" + filePath + "}";
        }
    }
}
