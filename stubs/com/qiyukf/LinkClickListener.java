// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): takes a tap on a link of a message.
package com.qiyukf;

import android.content.Context;

import java.util.List;

public interface LinkClickListener {
    void onLinkClick(Context context, List<String> urls, int position);
}
