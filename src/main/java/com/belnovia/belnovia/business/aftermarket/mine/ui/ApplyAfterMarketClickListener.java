package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.widget.dialog.BottomSelectDialogFragment;
import com.belnovia.belnovia.widget.dialog.CommonBottomSelectBean;

import java.util.ArrayList;

/**
 * Click handler for the apply screen. Mode 0 opens the goods-status picker, mode 1 requests
 * owner-site data, and any other mode validates the form and then submits it.
 */
public final class ApplyAfterMarketClickListener implements View.OnClickListener {
    public final int mode;
    public final ApplyAfterMarketActivity activity;

    public ApplyAfterMarketClickListener(ApplyAfterMarketActivity applyAfterMarketActivity, int i) {
        this.mode = i;
        this.activity = applyAfterMarketActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 0;
        switch (this.mode) {
            case 0:
                ApplyAfterMarketActivity applyAfterMarketActivity = this.activity;
                ConfirmReturnBean confirmReturnBean = applyAfterMarketActivity.confirmReturnBean;
                // The picker opens only when there are at least two statuses. With none or one,
                // the click does nothing.
                if (confirmReturnBean != null && confirmReturnBean.getGoodsReturnList() != null && applyAfterMarketActivity.confirmReturnBean.getGoodsReturnList().size() > 1) {
                    ArrayList<CommonBottomSelectBean> arrayList = new ArrayList<>();
                    while (i < applyAfterMarketActivity.confirmReturnBean.getGoodsReturnList().size()) {
                        // Entries with code -1 are left out of the picker, so its positions can
                        // differ from positions in getGoodsReturnList().
                        if (applyAfterMarketActivity.confirmReturnBean.getGoodsReturnList().get(i).getCode() != -1) {
                            CommonBottomSelectBean commonBottomSelectBean = new CommonBottomSelectBean();
                            commonBottomSelectBean.setItemText(applyAfterMarketActivity.confirmReturnBean.getGoodsReturnList().get(i).getName());
                            commonBottomSelectBean.setCode(applyAfterMarketActivity.confirmReturnBean.getGoodsReturnList().get(i).getCode());
                            arrayList.add(commonBottomSelectBean);
                        }
                        i++;
                    }
                    BottomSelectDialogFragment bottomSelectDialogFragment = new BottomSelectDialogFragment();
                    bottomSelectDialogFragment.title = applyAfterMarketActivity.getString(R.string.after_market_cargo_status, "");
                    bottomSelectDialogFragment.titleDescription = applyAfterMarketActivity.getString(R.string.after_market_select_goods_status);
                    bottomSelectDialogFragment.selectedIndex = applyAfterMarketActivity.selectedGoodsIndex;
                    bottomSelectDialogFragment.dataList = arrayList;
                    bottomSelectDialogFragment.onClickSelectListener = new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(applyAfterMarketActivity, arrayList, 4);
                    bottomSelectDialogFragment.show(applyAfterMarketActivity.getSupportFragmentManager(), "");
                    return;
                }
                return;
            case 1:
                ApplyAfterMarketActivity applyAfterMarketActivity2 = this.activity;
                // confirmReturnBean must already be loaded here. The site id falls back to 0 when
                // there is no sub-list info.
                if (applyAfterMarketActivity2.confirmReturnBean.getSubListInfo() != null) {
                    i = applyAfterMarketActivity2.confirmReturnBean.getSubListInfo().getOwnerSiteId();
                }
                applyAfterMarketActivity2.viewModel.loadAfterMarketReasons(applyAfterMarketActivity2.parentCode, i, new ApplyAfterMarketFailureObserver(applyAfterMarketActivity2, 2));
                return;
            default:
                ApplyAfterMarketActivity applyAfterMarketActivity3 = this.activity;
                // Both a type and a reason must be chosen (index >= 0), or a warning toast is
                // shown instead.
                if (applyAfterMarketActivity3.selectedGoodsIndex >= 0 && applyAfterMarketActivity3.selectedReasonIndex >= 0) {
                    // With a confirm message the user is asked first; otherwise the apply is submitted directly
                    if (!TextUtils.isEmpty(applyAfterMarketActivity3.confirmReturnBean.getConfirmMsg())) {
                        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                        // The plain dialog (type 0) shows its message as its title.
                        builder.title = applyAfterMarketActivity3.confirmReturnBean.getConfirmMsg();
                        builder.confirmMsg = "继续";
                        builder.cancelMsg = "取消";
                        builder.setListener(new ApplyAfterMarketActivity$2(applyAfterMarketActivity3));
                        builder.show(applyAfterMarketActivity3.getSupportFragmentManager());
                    }
                    // This is the opposite of the check above, so a shown dialog never triggers a
                    // second, direct submit.
                    if (TextUtils.isEmpty(applyAfterMarketActivity3.confirmReturnBean.getConfirmMsg())) {
                        applyAfterMarketActivity3.uploadImages();
                    }
                } else {
                    applyAfterMarketActivity3.showToast(applyAfterMarketActivity3.getString(R.string.after_market_apply_warning_msg));
                }
                return;
        }
    }
}
