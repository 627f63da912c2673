// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the message text helpers: links
//   written as <a> tags are shown as their text.
package com.qiyukf.uikit.session.emoji;

import android.content.Context;

import java.util.regex.Pattern;

public final class MoonUtil {
    private static final Pattern A_TAG = Pattern.compile("<a\\b[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private MoonUtil() {
    }

    public static CharSequence replaceATags(Context context, String text, Object extra) {
        return text == null ? "" : A_TAG.matcher(text).replaceAll("$1");
    }
}
