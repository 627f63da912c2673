package com.calverex.smart.camera.panelimpl.dialog.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.calverex.smart.ipc.panel.api.dialog.IToast;

/** The panel's default toast: the platform's short toast; a tip toast shows in the middle of the screen. */
public class ToastAdapter implements IToast {
    @Override
    public void showToast(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTipToast(Context context, String message, int iconRes) {
        if (context == null || message == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
