/*
 * On API 25 only, swaps a Toast's internal handler for a wrapper that catches and logs exceptions
 * thrown while its messages are dispatched. The static initializer looks up the private mTN field
 * of Toast, and the mHandler field on that field's type, once per process. hook then reads the
 * toast's handler and installs a SafeHandler around it. Any reflection failure is logged as a
 * warning and leaves the toast unchanged.
 */
package com.calverex.utilscore.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calverex.utilscore.logger.ThingLogUtil;

import java.lang.reflect.Field;

public class ToastNougat {

    private final static String TAG = "ToastNougat";

    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        try {
            // On other API levels both fields stay null; hook returns early there, so they are
            // never read.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            }
        } catch (Throwable e) {
            ThingLogUtil.w(TAG, "reflect error: " + e);
        }
    }

    public static void hook(Toast toast) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }
        try {
            // If the static lookup failed, sField_TN is null here, and the resulting exception is
            // caught and logged below.
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            if (preHandler != null) {
                sField_TN_Handler.set(tn, new SafeHandler(preHandler));
            } else {
                ThingLogUtil.w(TAG, "preHandler is null");
            }
        } catch (Throwable e) {
            ThingLogUtil.w(TAG, "hook error: " + e);
        }
    }

    private ToastNougat() {
    }

    public static class SafeHandler extends Handler {
        private Handler impl;
        public SafeHandler(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Throwable e) {
                ThingLogUtil.w(TAG, "dispatchMessage error" + e);
            }
        }

        // Forwards to the wrapped handler; errors it throws are caught in dispatchMessage.
        @Override
        public void handleMessage(Message msg) {
            impl.handleMessage(msg);
            ThingLogUtil.d(TAG, "handleMessage, transfer");
        }
    }
}
