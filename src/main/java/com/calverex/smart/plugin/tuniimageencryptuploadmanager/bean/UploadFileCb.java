package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

/** The task id an upload got; events and cancels name it. */
public class UploadFileCb {
    public String taskId;
}
