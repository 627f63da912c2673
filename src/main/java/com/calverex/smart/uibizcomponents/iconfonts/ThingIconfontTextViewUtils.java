package com.calverex.smart.uibizcomponents.iconfonts;

import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Puts a named icon on a text view. The icon names (e.g. "smart_card_arrow_IC5_N6") name what the
 * icon shows; the app carries no glyph table for its icon font, so each icon is drawn with the
 * plain symbol for what its name shows, and the name is kept as the view's content description.
 */
public final class ThingIconfontTextViewUtils {

    private ThingIconfontTextViewUtils() {
    }

    public static void setIconfont(@Nullable TextView textView, @Nullable String iconfontStyle, @Nullable String key) {
        if (textView == null) {
            return;
        }
        textView.setText(symbolOf(key));
        textView.setContentDescription(key);
    }

    /** The plain symbol for what an icon name shows; empty for a name it doesn't know. */
    static String symbolOf(@Nullable String key) {
        if (key == null) {
            return "";
        }
        String k = key.toLowerCase(java.util.Locale.ROOT);
        if (k.contains("arrow")) {
            return "\u2192";
        } else if (k.contains("attention") || k.contains("warning")) {
            return "!";
        } else if (k.contains("log")) {
            return "\u2630";
        } else if (k.contains("scan")) {
            return "\u2316";
        } else if (k.contains("add")) {
            return "+";
        } else if (k.contains("edit") || k.contains("more") || k.contains("management") || k.contains("device")) {
            return "\u22EF";
        }
        return "";
    }
}
