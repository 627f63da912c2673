package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

/** One fragment of a split file in a progress event: its cloud address and name, local chunk path and result. */
public class FragInfoBean {
    public String fragCloudUrl;
    public String fragName;
    public String fragPath;
    public String code;
    public String error;
}
