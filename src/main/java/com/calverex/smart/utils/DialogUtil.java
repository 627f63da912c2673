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

    /** A shown dialog with the message and an OK button (DialogInterface.BUTTON_POSITIVE). */
    public static Dialog simpleTipDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        Dialog dialog = customDialog(context, null, message, context.getString(android.R.string.ok), null, null, listener);
        dialog.show();
        return dialog;
    }

    /** A shown dialog with the message, OK (BUTTON_POSITIVE) and Cancel (BUTTON_NEGATIVE). */
    public static Dialog simpleConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return simpleConfirmDialog(context, null, message, listener);
    }

    public static Dialog simpleConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        Dialog dialog = customDialog(context, title, message, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), null, listener);
        dialog.show();
        return dialog;
    }

    /** A shown dialog with the message (a string resource) and an OK button (BUTTON_POSITIVE). */
    public static Dialog simpleSmartDialog(Context context, int messageRes, DialogInterface.OnClickListener listener) {
        return simpleTipDialog(context, context.getString(messageRes), listener);
    }
}
