package com.calverex.smart.ipc.messagecenter.bean;

/**
 * One picture the camera SDK cut out of an MJPEG message video: its file name in the cache
 * directory and its time (seconds); the model adds its place in the list, its path and the time as
 * text.
 */
public class MJPEGInfoItemBean {
    private String filename;
    private long timestamp;
    private int index;
    private String filePath;
    private String timestampString;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTimestampString() {
        return timestampString;
    }

    public void setTimestampString(String timestampString) {
        this.timestampString = timestampString;
    }
}
