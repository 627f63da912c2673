package com.calverex.smart.jsbridge.utils;

import com.calverex.smart.jsbridge.data.WhiteListData;

/** Keeps the web container's host whitelist as the cloud last gave it. */
public final class WhiteListDataManageUtils {
    private static volatile WhiteListData sWhiteList = new WhiteListData();

    private WhiteListDataManageUtils() {
    }

    /** A null list keeps the one held. */
    public static void updateWhiteListData(WhiteListData data) {
        if (data != null) {
            sWhiteList = data;
        }
    }
}
