package com.calverex.smart.commonbiz.iconfont.bean;

/** Where the cloud's icon font is (its url, size and MD5) and the names of its icons (JSON). */
public class CssTtfBean {
    private String ttf;
    private long ttfFileSize;
    private String ttfFileMd5;
    private String iconname;

    public String getTtf() {
        return ttf;
    }

    public void setTtf(String ttf) {
        this.ttf = ttf;
    }

    public long getTtfFileSize() {
        return ttfFileSize;
    }

    public void setTtfFileSize(long ttfFileSize) {
        this.ttfFileSize = ttfFileSize;
    }

    public String getTtfFileMd5() {
        return ttfFileMd5;
    }

    public void setTtfFileMd5(String ttfFileMd5) {
        this.ttfFileMd5 = ttfFileMd5;
    }

    public String getIconname() {
        return iconname;
    }

    public void setIconname(String iconname) {
        this.iconname = iconname;
    }
}
