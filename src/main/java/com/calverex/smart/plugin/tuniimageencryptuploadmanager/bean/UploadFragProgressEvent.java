package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

/** One fragment of a split file uploaded or failed. */
public class UploadFragProgressEvent {
    public String taskId;
    public String filePath;
    public String sid;
    public String fragCloudUrl;
    public String prefix;
    public Object extData;
    public String fragName;
    public String code;
    public String error;
}
