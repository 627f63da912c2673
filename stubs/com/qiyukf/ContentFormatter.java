// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a message's HTML content as plain
//   text.
package com.qiyukf;

import android.text.Html;

public final class ContentFormatter {
    private ContentFormatter() {
    }

    public static String format(String html) {
        return html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
