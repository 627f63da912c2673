/*
 * Forwards a click on a CouponListAdapter row to the adapter's selectListener as
 * onSelectCoupon(position), and does nothing when selectListener is null. Every mode value,
 * whether 0, 1 or anything else, takes the same action, so mode does not change the result.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

/**
 * {@link CouponListAdapter}按钮点击事件集合
 */
public final class CouponItemClickListener implements View.OnClickListener {

    public final CouponListAdapter adapter;
    /**
     * Fixed at construction, so a row bound to another index needs a new listener or it keeps
     * reporting this one.
     */
    public final int position;
    public final int mode;

    public CouponItemClickListener(CouponListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                if (adapter.selectListener != null) {
                    adapter.selectListener.onSelectCoupon(position);
                }
                break;
            case 1:
                if (adapter.selectListener != null) {
                    adapter.selectListener.onSelectCoupon(position);
                }
                break;
            default:
                if (adapter.selectListener != null) {
                    adapter.selectListener.onSelectCoupon(position);
                }
                break;
        }
    }
}
