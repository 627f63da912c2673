package com.calverex.smart.ipc.messagecenter.bean;

import java.util.List;

/** The camera SDK's answer to cutting an MJPEG message video into pictures. */
public class MJPEGInfoBean {
    private List<MJPEGInfoItemBean> jpegInfo;

    public List<MJPEGInfoItemBean> getJpegInfo() {
        return jpegInfo;
    }

    public void setJpegInfo(List<MJPEGInfoItemBean> jpegInfo) {
        this.jpegInfo = jpegInfo;
    }
}
