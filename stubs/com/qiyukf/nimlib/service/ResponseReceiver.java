// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the broadcast the push process sends
//   to wake the UI process; receiving it is all it needs.
package com.qiyukf.nimlib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ResponseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
