package com.belnovia.belnovia.push.oppo;

import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * OPPO推送消息接收服务
 */
public class OppoPushMessageService extends DataMessageCallbackService {
}
