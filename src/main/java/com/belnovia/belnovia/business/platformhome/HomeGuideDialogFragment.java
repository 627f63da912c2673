/*
 * Centered guide dialog that closes only through its dismiss view, because tapping outside it does
 * nothing.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.Gravity;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;

public class HomeGuideDialogFragment extends BaseDialogFragment {
    public static final int defaultIndex = 0;

    @Override
    public final void onContentViewCreated(View rootView) {
        getDialog().setCanceledOnTouchOutside(false);// 点击dialog外围不关闭dialog
        View tvDismiss = rootView.findViewById(R.id.tv_dismiss);
        // The dismiss view's clicks go to MultiActionClickListener, created with this dialog and
        // the value 2.
        tvDismiss.setOnClickListener(new MultiActionClickListener(this, 2));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_home_guide;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }
}
