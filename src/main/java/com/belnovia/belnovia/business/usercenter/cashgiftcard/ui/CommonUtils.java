package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 现金礼品卡页面的提示
 */
public final class CommonUtils {

    /**
     * 屏幕底部居中的短提示
     */
    public static void showBottomToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                (int) (80 * context.getResources().getDisplayMetrics().density));
        toast.show();
    }

    private CommonUtils() {
    }
}
