package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

import java.util.List;

/** The compressed pictures' paths. */
public class CompressImageCb {
    public List<String> fileList;
}
