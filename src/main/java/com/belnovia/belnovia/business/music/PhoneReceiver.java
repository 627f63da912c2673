/*
 * Defines a BroadcastReceiver whose onReceive body is empty, so every broadcast it receives is
 * ignored.
 */
package com.belnovia.belnovia.business.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneReceiver extends BroadcastReceiver {
    public PhoneReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
