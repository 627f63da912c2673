package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

import java.util.List;

/** The pictures to crop. */
public class CropImageBean {
    public List<CropImageItemBean> cropFileList;
}
