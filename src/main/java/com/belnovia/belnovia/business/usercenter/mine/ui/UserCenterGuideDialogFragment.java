/*
 * Shows a centred guide dialog for the user center that a touch outside the dialog does not
 * dismiss. Its dismiss text gets an ActionClickListener bound to this fragment with action code
 * 23, and that listener handles the tap.
 */
package com.belnovia.belnovia.business.usercenter.mine.ui;

import android.view.Gravity;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;

/**
 * 个人中心-引导弹框
 */
public class UserCenterGuideDialogFragment extends BaseDialogFragment {

    public static final int initialCode = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_user_center_guide;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View rootView) {
        getDialog().setCanceledOnTouchOutside(false);
        rootView.findViewById(R.id.tv_dismiss).setOnClickListener(new ActionClickListener(this, 23));
    }
}
