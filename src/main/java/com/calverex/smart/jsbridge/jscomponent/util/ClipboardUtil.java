package com.calverex.smart.jsbridge.jscomponent.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** The phone's clipboard text for web pages. */
public class ClipboardUtil {

    public static void writeToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The clipboard's first text, "" when it holds none. */
    public static String readFromClipBoard(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
