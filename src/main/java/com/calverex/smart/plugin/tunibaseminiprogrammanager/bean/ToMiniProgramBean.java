package com.calverex.smart.plugin.tunibaseminiprogrammanager.bean;

import java.util.Map;

/** Another mini-app to open: its id, page, data, version kind, short link and where it shows. */
public class ToMiniProgramBean {
    public String appId;
    public String path;
    public Map<String, Object> extraData;
    public String envVersion;
    public String shortLink;
    public String position;
    public String aiPtChannel;
    public String aiPtType;
}
