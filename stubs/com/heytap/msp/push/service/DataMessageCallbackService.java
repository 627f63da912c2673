// Stand-in for the OPPO/Heytap push SDK (not served by Maven): the data-message service base;
// there is no Heytap push service on this machine.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
