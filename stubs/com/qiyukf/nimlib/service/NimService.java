// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the IM SDK's core process service.
//   There is no IM server here: it keeps no link and stops when asked.
package com.qiyukf.nimlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NimService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
