package com.calverex.smart.plugin.tuniimagepickermanager.bean;

import java.util.List;

/** The answer of a media pick: "image" or "video" and the picked files. */
public class ChooseMediaCB {
    public String type;
    public List<TempMediaFileCB> tempFiles;
}
