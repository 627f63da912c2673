/*
 * Handles three click targets on the after-sale apply screen, chosen by mode. Mode 0 opens a
 * bottom picker of goods-return statuses. Mode 1 loads the return reasons for the activity's
 * parentCode and owner site. Any other mode checks that both a goods status and a reason are
 * chosen, then either asks for confirmation or uploads the images directly. All three modes read
 * and write state kept on the shared ApplyAfterMarketActivity.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.widget.dialog.BottomSelectDialogFragment;
import com.belnovia.belnovia.widget.dialog.CommonBottomSelectBean;

import java.util.ArrayList;

public final class ApplyAfterMarketClickListener implements View.OnClickListener {
    public final int mode;
    public final ApplyAfterMarketActivity activity;

    public ApplyAfterMarketClickListener(ApplyAfterMarketActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // i has two uses. Mode 0 uses it as the loop index. Mode 1 uses it as the owner site id,
        // which stays 0 when no sub-list info exists.
        int i = 0;
        switch (this.mode) {
            case 0:
                ApplyAfterMarketActivity applyAfterMarketActivity = this.activity;
                ConfirmReturnBean confirmReturnBean = applyAfterMarketActivity.confirmReturnBean;
                // The picker opens only with more than one return entry. With a null bean, a null
                // list, or 0 or 1 entries, the click does nothing.
                if (confirmReturnBean != null && confirmReturnBean.getGoodsReturnList() != null && applyAfterMarketActivity.confirmReturnBean.getGoodsReturnList().size() > 1) {
                    ArrayList<CommonBottomSelectBean> statusItems = new ArrayList<>();
                    while (i < applyAfterMarketActivity.confirmReturnBean.getGoodsReturnList().size()) {
                        // Entries whose code is -1 are left out, so statusItems can be shorter
                        // than the source list. For example, 3 entries with one coded -1 give a
                        // 2-row picker, and positions in the picker refer to statusItems, not to
                        // the source list.
                        if (applyAfterMarketActivity.confirmReturnBean.getGoodsReturnList().get(i).getCode() != -1) {
                            CommonBottomSelectBean commonBottomSelectBean = new CommonBottomSelectBean();
                            commonBottomSelectBean.setItemText(applyAfterMarketActivity.confirmReturnBean.getGoodsReturnList().get(i).getName());
                            commonBottomSelectBean.setCode(applyAfterMarketActivity.confirmReturnBean.getGoodsReturnList().get(i).getCode());
                            statusItems.add(commonBottomSelectBean);
                        }
                        i++;
                    }
                    BottomSelectDialogFragment bottomSelectDialogFragment = new BottomSelectDialogFragment();
                    // The cargo-status format string gets an empty argument, so the title carries
                    // no appended value.
                    bottomSelectDialogFragment.title = applyAfterMarketActivity.getString(R.string.after_market_cargo_status, "");
                    bottomSelectDialogFragment.titleDescription = applyAfterMarketActivity.getString(R.string.after_market_select_goods_status);
                    // Preselects the row matching the last stored choice.
                    bottomSelectDialogFragment.selectedIndex = applyAfterMarketActivity.selectedGoodsIndex;
                    bottomSelectDialogFragment.dataList = statusItems;
                    // The selection callback gets the same statusItems list the dialog shows, so
                    // it can map a picked row back to its code.
                    bottomSelectDialogFragment.onClickSelectListener = new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(applyAfterMarketActivity, statusItems, 4);
                    bottomSelectDialogFragment.show(applyAfterMarketActivity.getSupportFragmentManager(), "");
                    return;
                }
                return;
            case 1:
                if (activity.confirmReturnBean.getSubListInfo() != null) {
                    i = activity.confirmReturnBean.getSubListInfo().getOwnerSiteId();
                }
                // Reasons are requested with the activity's parentCode and the site id worked out
                // above. Failures go to a mode-2 failure observer.
                activity.viewModel.loadAfterMarketReasons(activity.parentCode, i, new ApplyAfterMarketFailureObserver(activity, 2));
                return;
            default:
                // A negative index on either the goods status or the reason blocks the submit and
                // shows the warning toast instead.
                if (activity.selectedGoodsIndex >= 0 && activity.selectedReasonIndex >= 0) {
                    // With a confirm message the user is asked first; otherwise the apply is submitted directly
                    if (!TextUtils.isEmpty(activity.confirmReturnBean.getConfirmMsg())) {
                        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                        // The plain dialog (type 0) shows its message as its title.
                        builder.title = activity.confirmReturnBean.getConfirmMsg();
                        builder.confirmMsg = "继续";
                        builder.cancelMsg = "取消";
                        builder.setListener(new ApplyAfterMarketConfirmListener(activity));
                        builder.show(activity.getSupportFragmentManager());
                    }
                    // This second test is the exact opposite of the first, so the confirm dialog
                    // and the direct upload never both run. When a confirm message exists, any
                    // upload is left to the dialog's listener.
                    if (TextUtils.isEmpty(activity.confirmReturnBean.getConfirmMsg())) {
                        activity.uploadImages();
                    }
                } else {
                    activity.showToast(activity.getString(R.string.after_market_apply_warning_msg));
                }
                return;
        }
    }
}
