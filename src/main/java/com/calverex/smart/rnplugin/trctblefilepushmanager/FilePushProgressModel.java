/*
 * Plain holder for one push progress event, carrying device id, file id, identifier, version and
 * the progress value; FilePushManager fills it through the setters and posts it on the SDK event
 * bus, and TRCTBleFilePushManager reads it through the getters.
 */
package com.calverex.smart.rnplugin.trctblefilepushmanager;

public class FilePushProgressModel {
    /**
     * Fields are public, so direct writes bypass the setters; both routes set the same values read
     * by the getters.
     */
    public int progress;
    public int fileId;
    public String fileIdentifier;  //文件标识
    public int fileVersion;        //文件版本
    public String devId;


    public String getDevId() {
        return devId;
    }

    public int getFileId() {
        return fileId;
    }

    public String getFileIdentifier() {
        return fileIdentifier;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public int getProgress() {
        return progress;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFileIdentifier(String fileIdentifier) {
        this.fileIdentifier = fileIdentifier;
    }

    public void setFileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Lists all five fields, with the two strings in single quotes.
     */
    @Override
    public String toString() {
        return "FilePushProgressModel{" +
                "progress=" + progress +
                ", fileId=" + fileId +
                ", fileVersion=" + fileVersion +
                ", fileIdentifier='" + fileIdentifier + '\'' +
                ", devId='" + devId + '\'' +
                '}';
    }
}
