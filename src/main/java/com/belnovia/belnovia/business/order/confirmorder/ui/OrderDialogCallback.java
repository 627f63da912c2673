/*
 * Serves the order dialogs in two roles: as a server-failure observer that picks its dialog by
 * type, and as the child-click handler for OrderDeliveryTimeDialog's list. On failure it casts
 * fragment to the dialog for that type and shows the server message in a warning text, a tips view
 * or a toast. In the password flows it hides the loading indicator first.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;

public final class OrderDialogCallback implements BaseViewModel.IServerFailureObserver, BaseQuickAdapter.OnItemChildClickListener {
    public final int type;
    public final DialogFragment fragment;

    public OrderDialogCallback(DialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure2(Throwable e, int code, String message) {
        switch (this.type) {
            case 0:
                OrderBindGiftCardDialog bindGiftCardDialog = (OrderBindGiftCardDialog) fragment;
                bindGiftCardDialog.warnText.setVisibility(View.VISIBLE);
                bindGiftCardDialog.warnText.setText(message);
                break;
            // Unlike type 0, this case only fills the warning text and does not change its
            // visibility.
            case 1:
                OrderBindZiJingCardDialog bindZiJingCardDialog = (OrderBindZiJingCardDialog) fragment;
                bindZiJingCardDialog.warnText.setText(message);
                break;
            // Java matches case labels regardless of where they appear, so types 3 and 4 still
            // reach their own cases. Only other values, such as 2, fall here and are cast to
            // OrderSettingPasswordDialog.
            default:
                BaseDialogFragment fragment = (OrderSettingPasswordDialog) this.fragment;
                fragment.hideLoading();
                fragment.showToast(message);
                break;
            case 3:
                OrderInputPasswordDialog inputPasswordDialog = (OrderInputPasswordDialog) this.fragment;
                inputPasswordDialog.hideLoading();
                inputPasswordDialog.mTipsView.setVisibility(View.VISIBLE);
                inputPasswordDialog.mTipsView.setText(message);
                break;
            case 4:
                OrderInvoiceWriteDialog invoiceWriteDialog = (OrderInvoiceWriteDialog) this.fragment;
                invoiceWriteDialog.showToast(message);
                break;
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderDeliveryTimeDialog dialog = (OrderDeliveryTimeDialog) this.fragment;
        if (view.getId() == R.id.rl_app_order_take_time_item){
            // Single selection across planList: tapping index 1 of three plans leaves flags 0, 1,
            // 0.
            for (int i=0;i<dialog.planList.size();i++){
                if (i == position){
                    dialog.planList.get(i).setSelected(1);
                }else{
                    dialog.planList.get(i).setSelected(0);
                }
            }
            dialog.adapter.setNewData(dialog.planList);
            //显示服务，并重置服务时间
            dialog.serviceView.setVisibility(View.VISIBLE);
            dialog.serviceTimeView.setVisibility(View.VISIBLE);
            //重置服务时间
            long serviceTime = dialog.planList.get(position).getPlanTime();
            // A plan time of 0 shows the wait-for-the-merchant text instead of a formatted date.
            if (serviceTime == 0){
                dialog.serviceTimeView.setText("暂不选择，等待商家与我联系");
            }else{
                dialog.serviceTimeView.setText(TimeUtil.formatDateTime(serviceTime));
            }
        }
    }
}
