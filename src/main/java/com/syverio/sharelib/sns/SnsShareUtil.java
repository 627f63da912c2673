/*
 * Holds one static handler slot, shared process-wide by whoever sets it.
 */
package com.syverio.sharelib.sns;

import com.syverio.sharelib.sns.handler.BaseSnsHandler;

/**
 * 消息分享工具
 */
public class SnsShareUtil {

    public static BaseSnsHandler handler;
}
