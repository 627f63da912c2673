/*
 * Handles clicks on the logistics form page, choosing the action by kind. Kind 0 opens the route
 * /view/selectLogistics with the owner site id and request code 100, so the choice comes back
 * through the activity's result callback. Any other kind checks the form and tracking number, then
 * shows loading and sends the return express request through the view model with roSeq, the number
 * and companyNo.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;

import java.util.Objects;

public final class WriteLogisticsClickListener implements View.OnClickListener {
    public final WriteLogisticsActivity activity;
    public final int kind;

    public WriteLogisticsClickListener(WriteLogisticsActivity act, int kind) {
        this.kind = kind;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // select
            case 0:
                WriteLogisticsActivity writeAct = activity;
                Objects.requireNonNull(writeAct);
                ARouter.getInstance().build("/view/selectLogistics")
                        .withString("owner_site_id", writeAct.ownerSiteId)
                        .navigation(writeAct, 100);
                break;

            default:
                WriteLogisticsActivity act = activity;
                // When refreshCommitState reports the form incomplete, only a warning toast is
                // shown and no request is made.
                if (!act.refreshCommitState()) {
                    act.showToast(act.getString(R.string.after_market_logistics_warning));
                } else {
                    String number = act.expressNoEdit.getText().toString();
                    // Accepted lengths run from 6 to 30 characters inclusive, so 5 characters is
                    // rejected and 6 is sent; the toast says the tracking number is wrong.
                    if (TextUtils.isEmpty(number)
                            || number.length() < 6 || number.length() > 30) {
                        act.showToast("物流单号有误");
                    } else {
                        act.showCommonLoading();
                        act.viewModel.returnExpress(
                                act.roSeq, number, act.companyNo, new com.luck.picture.lib.camera.CallbackDispatcher(act, 26));
                    }
                }
                break;
        }
    }
}
