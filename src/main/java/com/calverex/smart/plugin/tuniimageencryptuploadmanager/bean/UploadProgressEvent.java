package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

import java.util.List;

/** One file of a task uploaded or failed: its path, cloud address and name (a split file's fragments in frags), and the result code and error. */
public class UploadProgressEvent {
    public String taskId;
    public String filePath;
    public String sid;
    public String cloudUrl;
    public String prefix;
    public Object extData;
    public String name;
    public List<FragInfoBean> frags;
    public String code;
    public String error;
}
