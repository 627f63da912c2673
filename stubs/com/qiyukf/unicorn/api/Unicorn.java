// Stand-in for the Qiyu (NetEase customer-service) SDK's entry point, Unicorn. There is no
// customer-service chat service here: the signed-in user's info is kept, and opening a chat tells
// the user that customer service can't be reached instead of opening the service's chat screen.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.unicorn.UnicornConfigManager;
import android.widget.Toast;

public final class Unicorn {
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    /** Sets who chats with customer service; false when the info names no user. */
    public static boolean setUserInfo(YSFUserInfo info) {
        if (info == null || info.userId == null || info.userId.isEmpty()) {
            return false;
        }
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        UnicornConfigManager.init(context);
        Toast.makeText(context, "客服暂时无法连接: " + (title == null ? "" : title), Toast.LENGTH_SHORT).show();
    }
}
