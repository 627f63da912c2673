package com.syverio.commonutilslib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard (order and after-sales numbers, addresses).
 */
public class ClipboardUtil {

    public static void copyText(String text, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyToClipboard(String text, Context context) {
        copyText(text, context);
    }
}
