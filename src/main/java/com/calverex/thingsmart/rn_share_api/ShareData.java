package com.calverex.thingsmart.rn_share_api;

import java.util.List;

/**
 * What to share: contentType is text, image, web, file or miniProgram, and the field of that type
 * is set; title and message go with any type, recipients with Email and Message.
 */
public class ShareData {
    public String contentType;
    public String title;
    public String message;
    public String imagePath;
    public String webPageUrl;
    public String filePath;
    public MiniProgramData miniProgramInfo;
    public List<String> recipients;
}
