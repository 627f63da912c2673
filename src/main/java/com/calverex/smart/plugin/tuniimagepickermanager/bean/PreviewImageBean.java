package com.calverex.smart.plugin.tuniimagepickermanager.bean;

import java.util.List;

/** Pictures to show full screen and the one to start at. */
public class PreviewImageBean {
    public List<String> urls;
    public int current;
}
