/*
 * Shows a dialog anchored at the bottom that sends users short of points toward the task center.
 * Its two clickable views get GuideDialogClickListener with type 0, which dismisses the dialog,
 * and type 1, which opens the task center and then dismisses it.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom;

import android.view.Gravity;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;

/**
 * 引导用户进入任务中心满足积分兑换需求
 */
public class GoodsDetailBottomGuideDialogFragment extends BaseDialogFragment {
    public static final int CLICK_TYPE_DEFAULT = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_goods_detail_bottom_guide;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View view) {
        // Taps outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tv_dismiss).setOnClickListener(new GuideDialogClickListener(this, CLICK_TYPE_DEFAULT));
        view.findViewById(R.id.ll_dialog_bottom_entry).setOnClickListener(new GuideDialogClickListener(this, 1));
    }
}
