package com.calverex.smart.device.share.bean;

/** What a scanned share code stands for (no field of it is read here). */
public class ShortLinkScanBean {
}
