/*
 * Handles clicks on the store list screen by action code: 0 opens a region picker, 1 shows the
 * self-pickup rules dialog, 2 toggles the agreement check, and any other code confirms the chosen
 * store. Confirmation posts selectedStore on the store_list_select LiveEventBus channel and then
 * closes the activity.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.StoreAddressPickerDialogFragment;

public final class StoreListClickListener implements View.OnClickListener {

    public final StoreListActivity activity;
    public final int action;

    public StoreListClickListener(StoreListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                StoreAddressPickerDialogFragment.Builder pickerBuilder = new StoreAddressPickerDialogFragment.Builder();
                // The picker uses the PRO_CITY_DIS show type, and StoreListActivity$1 receives its
                // result.
                pickerBuilder.showType = StoreAddressPickerDialogFragment.ShowType.PRO_CITY_DIS;
                StoreAddressPickerDialogFragment fragment = new StoreAddressPickerDialogFragment(pickerBuilder);
                fragment.listener = new StoreListActivity$1(activity);
                fragment.show(activity.getSupportFragmentManager(), "");
                break;
            case 1:
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.type = 1;
                builder.title = "门店自提须知";
                builder.content = activity.getString(R.string.confirm_order_store_list_rule);
                builder.confirmMsg = "知道了";
                builder.singleButton = true;
                builder.setListener(new StoreListActivity$2(activity));
                builder.show(activity.getSupportFragmentManager());
                break;
            case 2:
                // selectState 1 means the pickup rules are agreed to. Any value other than 0 flips
                // back to 0, and updateSelectIcon redraws the check to match.
                if (activity.selectState == 0) {
                    activity.selectState = 1;
                } else {
                    activity.selectState = 0;
                }
                activity.updateSelectIcon(activity.selectState);
                break;
            default:
                // A chosen store is checked before the agreement, so with neither set, only the
                // store toast appears. Both are needed before the store is posted.
                if (activity.selectedStore == null) {
                    activity.showToast("请选择一个提货门店");
                } else if (activity.selectState == 0) {
                    activity.showToast("请先阅读并勾选同意《门店自提须知》");
                } else {
                    LiveEventBus.get("store_list_select").post(activity.selectedStore);
                    activity.finish();
                }
        }
    }
}
