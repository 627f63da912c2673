// Stand-in for the Huawei HMS push SDK (not served by Maven): the messaging service base. There is
// no HMS on this machine; nothing binds it, and a subclass receives only what a caller hands in.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
