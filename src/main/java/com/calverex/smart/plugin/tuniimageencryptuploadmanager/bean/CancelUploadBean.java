package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

/** The upload task to cancel. */
public class CancelUploadBean {
    public String taskId;
}
