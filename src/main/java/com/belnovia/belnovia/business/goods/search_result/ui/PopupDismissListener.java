/*
 * Dismiss listener for popup windows, offered as six shared constants with indexes 0 to 5, such as
 * FILTER, which the filter popup attaches. The index is stored per instance, but onDismiss does
 * not read it and takes no action.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.widget.PopupWindow;

/**
 * PopupWindow 关闭
 *
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public static final PopupDismissListener FILTER = new PopupDismissListener(0);

    public static final PopupDismissListener CUSTOMER_DETAIL = new PopupDismissListener(1);

    public static final PopupDismissListener CUSTOMER_MANAGEMENT = new PopupDismissListener(2);

    public static final PopupDismissListener MY_YEJI = new PopupDismissListener(3);

    public static final PopupDismissListener SMART_DEVICE_HOME = new PopupDismissListener(4);

    public static final PopupDismissListener SMART_DEVICE_HOME_DEFAULT = new PopupDismissListener(5);

    public final int index;

    public PopupDismissListener(int index) {
        this.index = index;
    }

    @Override
    public final void onDismiss() {
        // 关闭后不做处理
    }
}
