package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

import java.util.List;

/** An upload a mini-app asks for: the device, the files (paths or content URIs), its session id and data handed back with every event. */
public class UploadFileBean {
    public String deviceId;
    public List<String> fileList;
    public String sid;
    public Object extData;
}
