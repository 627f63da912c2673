package com.calverex.smart.device.share.bean;

/** What a share link's short code stands for (no field of it is read here). */
public class ShareShortLinkResult {
}
