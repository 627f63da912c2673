package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

/** An upload task started: its files' count and the cloud name prefix. */
public class UploadStartEvent {
    public String taskId;
    public String sid;
    public String prefix;
    public int fileCount;
    public Object extData;
}
