/*
 * Shows a fixed-layout dialog centered on screen with a confirm button and a close button. Both
 * buttons are handled by OufeiDialogClickListener and told apart by the codes 0 and 1. When the
 * activity is created, the dialog window gets a transparent background and a width of 270 dp.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;

public class OufeiDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_list_oufei_dialog;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new OufeiDialogClickListener(this, 0));
        contentView.findViewById(R.id.tv_app_goods_list_oufei_close).setOnClickListener(new OufeiDialogClickListener(this, 1));
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A ColorDrawable of color 0 is fully transparent, so only the layout's own background is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Fixes the width to 270 dp converted to pixels while the height wraps the content. It
        // runs here because it needs the dialog's window, which exists by this point.
        getDialog().getWindow().setLayout(UiUtil.dp2px(getActivity(), 270.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
