package com.calverex.smart.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/** Plain alert dialogs built from texts; an empty button text leaves that button out. */
public final class DialogUtil {
    private DialogUtil() {
    }

    /** A dialog with up to three buttons, each answering the listener with its DialogInterface.BUTTON_*; not shown yet. */
    public static Dialog customDialog(Context context, String title, String message, String positive, String negative,
                                      String neutral, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(positive)) builder.setPositiveButton(positive, listener);
        if (!TextUtils.isEmpty(negative)) builder.setNegativeButton(negative, listener);
        if (!TextUtils.isEmpty(neutral)) builder.setNeutralButton(neutral, listener);
        return builder.create();
    }
}
