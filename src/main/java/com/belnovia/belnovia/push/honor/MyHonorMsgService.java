/*
 * Subclass of the Honor push SDK's message service that receives data messages and newly issued
 * push tokens from that service.
 */
package com.belnovia.belnovia.push.honor;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

public class MyHonorMsgService extends HonorMessageService {
    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {

    }

    @Override
    public void onNewToken(String pushToken) {

    }
}
