package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

import java.util.List;

/** The pictures to compress and the size to bring them to. */
public class CompressImageBean {
    public List<String> fileList;
    public int dstWidth;
    public int dstHeight;
}
