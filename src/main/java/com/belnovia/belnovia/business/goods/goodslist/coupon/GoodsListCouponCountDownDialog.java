/*
 * Shows a centred, fixed-width coupon count-down dialog whose two buttons close it, and reports
 * each dismiss to an optional listener. The content view wires both buttons to
 * CountDownDialogClickListener with types 0 and 1.
 */
package com.belnovia.belnovia.business.goods.goodslist.coupon;

import android.view.Gravity;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;

/**
 * 商品列表优惠券倒计时弹窗<br/>
 */
public class GoodsListCouponCountDownDialog extends BaseDialogFragment {

    /**
     * Type 0 is given to the count-down button; the to-list button uses 1, which falls into the
     * listener's default branch.
     */
    public static final int TYPE_COUNT_DOWN = 0;
    public IGoodsListCouponCountDownDialogDissmissListenner dismissListener;

    /* =========== 初始化控件 =========== */

    @Override
    public final void onContentViewCreated(View contentView) {
        // Back presses are blocked here, and outside touches are blocked on the dialog below, so
        // the user leaves through the buttons.
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);//点击外部不可关闭
        }
        contentView.findViewById(R.id.tv_dialog_goods_list_coupon_count_down).setOnClickListener(new CountDownDialogClickListener(this, 0));
        // 去列表
        contentView.findViewById(R.id.tv_dialog_goods_list_coupon_to_list).setOnClickListener(new CountDownDialogClickListener(this, 1));
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getDialogWidth() {
        // 310 dp converted to pixels for the current screen density.
        return UiUtil.dp2px(getActivity(), 310.0F);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_goods_list_coupon_count_down;
    }

    @Override
    public final void dismiss() {
        // The listener runs after the base dismiss, and only if one was assigned.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /* =========== 接口 =========== */

    public interface IGoodsListCouponCountDownDialogDissmissListenner {
        void onDismiss();
    }
}
