package com.belnovia.belnovia.push.oppo;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * OPPO推送兼容消息接收器
 */
public class PushMessageService extends CompatibleDataMessageCallbackService {
}
