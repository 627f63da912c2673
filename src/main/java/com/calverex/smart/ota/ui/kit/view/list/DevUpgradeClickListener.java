/*
 * Routes a click on a device upgrade card to one of two static handlers on
 * DevUpgradeCardViewHolder, chosen by the action code fixed at construction; the holder, bean and
 * clicked view are passed through unchanged.
 */
package com.calverex.smart.ota.ui.kit.view.list;

import android.view.View;

import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean;

public final class DevUpgradeClickListener implements View.OnClickListener {

    public final int action;

    public final DevUpgradeListAdapter.DevUpgradeCardViewHolder holder;
    public final UpgradeDevUIBean bean;

    public DevUpgradeClickListener(DevUpgradeListAdapter.DevUpgradeCardViewHolder holder, UpgradeDevUIBean bean, int action) {
        this.action = action;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to onActionClick; every other value, not only 1, falls through to
        // onCardClick.
        switch (this.action) {
            case 0:
                DevUpgradeListAdapter.DevUpgradeCardViewHolder.onActionClick(
                        this.holder,
                        this.bean,
                        view
                );
                return;
            default:
                DevUpgradeListAdapter.DevUpgradeCardViewHolder.onCardClick(
                        this.holder,
                        this.bean,
                        view
                );
        }
    }
}
