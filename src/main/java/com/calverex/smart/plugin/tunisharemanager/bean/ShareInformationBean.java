package com.calverex.smart.plugin.tunisharemanager.bean;

import java.util.List;

/** A share as the mini-app asks for it: the channel (type), contentType and its field, title, message and, for Email and Message, the recipients. Relative paths are under the mini-app's assets. */
public class ShareInformationBean {
    public String type;
    public String contentType;
    public String title;
    public String message;
    public String imagePath;
    public String webPageUrl;
    public String filePath;
    public MiniProgramInfo miniProgramInfo;
    public List<String> recipients;
}
