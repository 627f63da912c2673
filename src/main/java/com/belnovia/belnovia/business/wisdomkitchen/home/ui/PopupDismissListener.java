package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

/**
 * PopWindow被关闭时的监听器
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DeviceFenLeiFragment fragment;
    public final WindowManager.LayoutParams windowParams;

    @Override
    public void onDismiss() {
        Fragment fragme1 = fragment;
        final WindowManager.LayoutParams params = windowParams;
        params.alpha = 1.0f;
        fragme1.getActivity().getWindow().setAttributes(params);
    }

    public PopupDismissListener(DeviceFenLeiFragment fragment, WindowManager.LayoutParams windowParams) {
        this.fragment = fragment;
        this.windowParams = windowParams;
    }
}
