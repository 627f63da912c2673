/*
 * Restores full window opacity when the room popup closes, undoing the 0.5 alpha that
 * FragmentClickListener set before showing it.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;


/**
 * PopWindow被关闭时的监听器
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DeviceFenLeiFragment fragment;
    public final WindowManager.LayoutParams windowParams;

    @Override
    public void onDismiss() {
        // The dimmed LayoutParams object is changed in place, then passed to setAttributes again
        // so the window picks up the new alpha.
        windowParams.alpha = 1.0f;
        fragment.getActivity().getWindow().setAttributes(windowParams);
    }

    public PopupDismissListener(DeviceFenLeiFragment fragment, WindowManager.LayoutParams windowParams) {
        this.fragment = fragment;
        this.windowParams = windowParams;
    }
}
