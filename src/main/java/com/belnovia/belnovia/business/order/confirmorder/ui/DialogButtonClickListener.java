/*
 * Dispatches clicks for several order dialogs through one class. The mode decides both the action
 * and the type that target is cast to: 0 CouponListFragment, 1 AppCompatEditText, 2
 * OrderDeliveryDialog, 3 OrderGoodsListDialog, 4 OrderInputPasswordDialog, 5
 * OrderNoStockGoodsListDialog, and any other value OrderSettingPasswordDialog. A target of the
 * wrong type throws ClassCastException on click, and mode 5 also finishes the dialog's activity.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 对话框按钮点击事件集合
 */
public final class DialogButtonClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public DialogButtonClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // 使用最优优惠券
                if (((CouponListFragment) target).useBestCouponListener != null) {
                    ((CouponListFragment) target).useBestCouponListener.onUseBest();
                }
                break;
            case 1:
                // 清空输入框内容
                ((AppCompatEditText) target).setText("");
                break;
            case 2:
                // 选择配送模式
                ((OrderDeliveryDialog) target).dismiss();
                // The dialog is dismissed before its listener receives selectedId, and the
                // listener is skipped when it is null.
                if (((OrderDeliveryDialog) target).listener != null) {
                    ((OrderDeliveryDialog) target).listener.onItemClick(((OrderDeliveryDialog) target).selectedId);
                }
                break;
            case 3:
                // 商品列表
                ((OrderGoodsListDialog) target).dismiss();
                break;
            case 4:
                // 输入密码
                ((OrderInputPasswordDialog) target).dismiss();
                break;
            case 5:
                // 无库存商品列表
                ((OrderNoStockGoodsListDialog) target).dismiss();
                ((OrderNoStockGoodsListDialog) target).activity.finish();
                break;
            default:
                // 设置支付密码
                ((OrderSettingPasswordDialog) target).dismiss();
                break;
        }
    }
}
