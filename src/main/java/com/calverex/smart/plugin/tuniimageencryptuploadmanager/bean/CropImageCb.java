package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

import java.util.List;

/** The cropped pictures' paths. */
public class CropImageCb {
    public List<String> fileList;
}
