// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the service the push process starts to
//   wake the UI process; it only needs to run.
package com.qiyukf.nimlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ResponseService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
