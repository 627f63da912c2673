package com.calverex.smart.familylist.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;

/**
 * The phone's family popup: drops down under the anchor across the screen's width; a tap outside
 * or the back key closes it.
 */
public class HomePhonePopup implements HomeFamilyPopup {
    private final Activity mActivity;
    private PopupWindow mPopWindow;
    private boolean isShowing;

    public HomePhonePopup(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void show(@NonNull View popView, @Nullable View anchorView, @Nullable final OnPopDismissListener listener) {
        if (anchorView == null || mActivity.isFinishing()) {
            L.e("HomeFuncManager", "can not find anchor view");
            return;
        }
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mPopWindow.setOnDismissListener(() -> {
            isShowing = false;
            if (listener != null) {
                listener.onDismiss();
            }
        });
        mPopWindow.showAsDropDown(anchorView);
        isShowing = true;
    }

    @Override
    public void dismiss() {
        isShowing = false;
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    @Override
    public Boolean isShowing() {
        return isShowing;
    }
}
