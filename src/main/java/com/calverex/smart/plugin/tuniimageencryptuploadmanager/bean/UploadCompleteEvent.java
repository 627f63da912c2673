package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

import java.util.List;

/** An upload task ended: the files uploaded and those that failed. */
public class UploadCompleteEvent {
    public String taskId;
    public List<String> uploaded;
    public List<String> failed;
    public String sid;
    public String prefix;
    public Object extData;
}
