/*
 * Subclass of the Huawei HMS push message service that receives new tokens and incoming messages.
 */
package com.belnovia.belnovia.push.huawei;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HuaWeiPushService extends HmsMessageService {

    @Override
    public void onNewToken(String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages whose data string is empty are skipped before the payload is read.
        if (remoteMessage.getData().length() > 0) {
            String data = remoteMessage.getData();

        }
    }
}
