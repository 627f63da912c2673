package com.calverex.smart.plugin.tunisharemanager.bean;

import java.util.List;

/** The share channels this phone offers (WeChat, Email, Message, More). */
public class ShareChannelResponse {
    public List<String> shareChannelList;
}
