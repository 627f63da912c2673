/*
 * Static helpers over the system ClipboardManager. One reads the text of the first item of the
 * primary clip. The other replaces the primary clip with a plain-text clip and, from API 24 on,
 * marks it with the sensitive-content extra taken from the caller's flag.
 */
package com.calverex.smart.plugin.tuniphoneclipboardmanager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

public class ThingPhoneClipboradUtils {

    /**
     * 获取剪切板所有内容
     *
     * @param context 应用上下文 Context
     * @return 剪切板 String值
     */
    public static String getClipbordText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboardManager.getPrimaryClip();
        // Each empty case gives an empty string: no clip, no items, or a first item without text,
        // such as a URI-only clip; items after the first are never read.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * 设置剪切板的内容
     *
     * @param context 应用上下文
     * @param value   需要设置到剪切板的内容
     */
    public static void setClipborad(Context context, String value, boolean isSensitive) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The value doubles as the clip's label as well as its text.
        ClipData clipData = ClipData.newPlainText(value, value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PersistableBundle extra = new PersistableBundle();
            extra.putBoolean("android.content.extra.IS_SENSITIVE", isSensitive);
            clipData.getDescription().setExtras(extra);
        }
        clipboardManager.setPrimaryClip(clipData);
    }
}
