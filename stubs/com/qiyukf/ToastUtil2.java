// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the SDK's short notices.
package com.qiyukf;

import android.content.Context;
import android.widget.Toast;

import com.qiyukf.unicorn.UnicornConfigManager;

public final class ToastUtil2 {
    private ToastUtil2() {
    }

    public static void showToast(String text) {
        Context context = UnicornConfigManager.getContext();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void b(String text) {
        showToast(text);
    }
}
